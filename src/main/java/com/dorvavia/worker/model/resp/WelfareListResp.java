/*
 * Parses a paged list of activities. Page, limit and count come from the top level, and each
 * element of the "result" array becomes a WelfareBean.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WelfareListResp extends BaseResp {
    private int page;// 页码
    private int limit;// 每页数量
    private int count;// 总数
    /**
     * Stays null until the JSON constructor sees a "result" array or setWelfareList is called.
     */
    private List<WelfareBean> WelfareList;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<WelfareBean> getWelfareList() {
        return WelfareList;
    }

    public void setWelfareList(List<WelfareBean> welfareList) {
        WelfareList = welfareList;
    }

    public WelfareListResp() {
    }

    /**
     * page, limit and count stay 0 when their keys are missing or JSON null, so a response with
     * only "result" reports page 0.
     */
    public WelfareListResp(JSONObject object) throws JSONException {
        super(object);
        if (object != null) {
            if (object.has("page") && !object.isNull("page")) {
                this.page = object.getInt("page");
            }
            if (object.has("limit") && !object.isNull("limit")) {
                this.limit = object.getInt("limit");
            }
            if (object.has("count") && !object.isNull("count")) {
                this.count = object.getInt("count");
            }
            if (object.has("result") && !object.isNull("result")) {
                JSONArray jsonArray = object.getJSONArray("result");
                if (jsonArray != null) {
                    // An empty array gives an empty list, while a missing "result" leaves
                    // WelfareList null. If any element is not an object, getJSONObject throws and
                    // the whole parse fails.
                    WelfareList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        WelfareList.add(new WelfareBean(jsonArray.getJSONObject(i)));
                    }
                }
            }
        }
    }
}
