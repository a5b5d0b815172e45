/*
 * Reads a bill summary from the result object of a response, after BaseResp handles the envelope.
 * It covers order count, two price totals, bill id, other additions, income tax and confirmation
 * status, all kept as strings. Each key is copied only when present and not JSON null, and the
 * no-arg constructor leaves everything null.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class BillInformationResp extends BaseResp {

    /**
     * Kept as a string even though it is a count, so callers must parse it before comparing or
     * adding.
     */
    private String order_count; // 总订单数
    private String last_count_price;
    private String pro_count_price;
    private String id; //   单号
    private String other_price;  //  其他加项
    private String income_tax;//    所得税
    private String confirm_status;//    确认情况    string

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getLast_count_price() {
        return last_count_price;
    }

    public void setLast_count_price(String last_count_price) {
        this.last_count_price = last_count_price;
    }

    public String getPro_count_price() {
        return pro_count_price;
    }

    public void setPro_count_price(String pro_count_price) {
        this.pro_count_price = pro_count_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOther_price() {
        return other_price;
    }

    public void setOther_price(String other_price) {
        this.other_price = other_price;
    }

    public String getIncome_tax() {
        return income_tax;
    }

    public void setIncome_tax(String income_tax) {
        this.income_tax = income_tax;
    }

    public String getConfirm_status() {
        return confirm_status;
    }

    public void setConfirm_status(String confirm_status) {
        this.confirm_status = confirm_status;
    }

    public BillInformationResp(){ }
    public BillInformationResp(JSONObject json) throws JSONException {
        super(json);
        // A null json or a missing or null result leaves every field null.
        if (json != null){
            if (json.has("result") && !json.isNull("result")){
                // getJSONObject throws JSONException when result is not an object, such as a
                // string or array, and the exception escapes this constructor.
                JSONObject jsonObject = json.getJSONObject("result");
                // Values stay as received text; a numeric 12.5 is stored as "12.5".
                if (jsonObject.has("order_count") && !jsonObject.isNull("order_count"))
                    this.order_count = jsonObject.getString("order_count");
                if (jsonObject.has("last_count_price") && !jsonObject.isNull("last_count_price"))
                    this.last_count_price = jsonObject.getString("last_count_price");
                if (jsonObject.has("pro_count_price") && !jsonObject.isNull("pro_count_price"))
                    this.pro_count_price = jsonObject.getString("pro_count_price");
                if (jsonObject.has("id") && !jsonObject.isNull("id"))
                    this.id = jsonObject.getString("id");
                if (jsonObject.has("other_price") && !jsonObject.isNull("other_price"))
                    this.other_price = jsonObject.getString("other_price");
                if (jsonObject.has("income_tax") && !jsonObject.isNull("income_tax"))
                    this.income_tax = jsonObject.getString("income_tax");
                // A missing confirmation status leaves null, which differs from any empty string
                // the server might send.
                if (jsonObject.has("confirm_status")&& !jsonObject.isNull("confirm_status"))
                    this.confirm_status = jsonObject.getString("confirm_status");
            }
        }
    }
}
