/*
 * Holds the app version record parsed from a JSON response: the constructor hands the whole object
 * to BaseResp, then copies five string fields out of its nested "result" object. Each field is
 * read only when its key is present and not JSON null, so an absent key leaves its field null
 * instead of throwing. The setters let callers fill or override values without any JSON.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionBean extends BaseResp {

    private String version_no;// 版本号
    private String update_time;// 更新时间
    private String app_url;// 下载地址
    private String update_desc;// 更新内容
    private String is_force;// 是否强制更新

    public VersionBean() {

    }

    /**
     * Passes the full object to the superclass before reading "result". If "result" exists but is
     * not a JSON object, getJSONObject throws JSONException and construction fails.
     */
    public VersionBean(JSONObject object) throws JSONException {
        super(object);
        if (object != null) {
            if (object.has("result") && !object.isNull("result")) {
                JSONObject jsonObject = object.getJSONObject("result");
                if (jsonObject != null) {
                    if (jsonObject.has("version_no") && !jsonObject.isNull("version_no")) {
                        this.version_no = jsonObject.getString("version_no");
                    }
                    if (jsonObject.has("update_time") && !jsonObject.isNull("update_time")) {
                        this.update_time = jsonObject.getString("update_time");
                    }
                    if (jsonObject.has("app_url") && !jsonObject.isNull("app_url")) {
                        this.app_url = jsonObject.getString("app_url");
                    }
                    if (jsonObject.has("update_desc") && !jsonObject.isNull("update_desc")) {
                        this.update_desc = jsonObject.getString("update_desc");
                    }
                    // is_force is kept as the raw string from the server; nothing here turns it
                    // into a boolean, so callers compare the text themselves.
                    if (jsonObject.has("is_force") && !jsonObject.isNull("is_force")) {
                        this.is_force = jsonObject.getString("is_force");
                    }
                }
            }
        }
    }

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getUpdate_desc() {
        return update_desc;
    }

    public void setUpdate_desc(String update_desc) {
        this.update_desc = update_desc;
    }

    public String getIs_force() {
        return is_force;
    }

    public void setIs_force(String is_force) {
        this.is_force = is_force;
    }
}
