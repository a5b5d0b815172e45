/*
 * Holds one activity entry parsed from a flat JSON object with seven string fields. The
 * constructor copies each key only when it is present and not JSON null and leaves the field null
 * otherwise, so a partial object still builds. Nothing is parsed or validated: counts, times and
 * the link stay as the server's text, and the setters replace them without checks.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class WelfareBean extends BaseBean {
    private String activity_pic;// 主图
    private String activity_name;// 活动名称
    private String activity_click_rate;// 点击量
    private String activity_begin_time;// 活动开始时间
    private String activity_end_time;// 活动结束时间
    private String activity_url;// 活动链接
    private String activity_desc;// 活动描述

    public WelfareBean() {
    }

    /**
     * Unlike the response classes, this constructor calls no JSON-aware superclass constructor and
     * reads keys straight from the given object. A null object yields an entry with every field
     * null.
     */
    public WelfareBean(JSONObject object) throws JSONException {
        if (object != null) {
            if (object.has("activity_pic") && !object.isNull("activity_pic")) {
                this.activity_pic = object.getString("activity_pic");
            }
            if (object.has("activity_name") && !object.isNull("activity_name")) {
                this.activity_name = object.getString("activity_name");
            }
            // The click count is stored as text, so a caller must convert it before doing
            // arithmetic or numeric sorting.
            if (object.has("activity_click_rate") && !object.isNull("activity_click_rate")) {
                this.activity_click_rate = object.getString("activity_click_rate");
            }
            // Begin and end times are copied as raw strings; nothing here checks that the begin
            // time comes before the end time.
            if (object.has("activity_begin_time") && !object.isNull("activity_begin_time")) {
                this.activity_begin_time = object.getString("activity_begin_time");
            }
            if (object.has("activity_end_time") && !object.isNull("activity_end_time")) {
                this.activity_end_time = object.getString("activity_end_time");
            }
            // The link is kept exactly as received; nothing confirms it is a well-formed address.
            if (object.has("activity_url") && !object.isNull("activity_url")) {
                this.activity_url = object.getString("activity_url");
            }
            if (object.has("activity_desc") && !object.isNull("activity_desc")) {
                this.activity_desc = object.getString("activity_desc");
            }
        }
    }

    public String getActivity_pic() {
        return activity_pic;
    }

    public void setActivity_pic(String activity_pic) {
        this.activity_pic = activity_pic;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getActivity_click_rate() {
        return activity_click_rate;
    }

    public void setActivity_click_rate(String activity_click_rate) {
        this.activity_click_rate = activity_click_rate;
    }

    public String getActivity_begin_time() {
        return activity_begin_time;
    }

    public void setActivity_begin_time(String activity_begin_time) {
        this.activity_begin_time = activity_begin_time;
    }

    public String getActivity_end_time() {
        return activity_end_time;
    }

    public void setActivity_end_time(String activity_end_time) {
        this.activity_end_time = activity_end_time;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public String getActivity_desc() {
        return activity_desc;
    }

    public void setActivity_desc(String activity_desc) {
        this.activity_desc = activity_desc;
    }
}
