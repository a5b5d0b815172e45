package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row of the balance log (BalanceListResp "result" items): the same record shape as the
 * transaction list. Nothing reads it yet.
 */
public class BalanceDetailBean extends BaseBean {

    private String id;//    记录id
    private String money;//    金额
    private String type;//    类型
    private String order_id;//    订单编号
    private String time;//    时间

    public BalanceDetailBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("id") && !jsonObject.isNull("id")) {
                this.id = jsonObject.getString("id");
            }
            if (jsonObject.has("money") && !jsonObject.isNull("money")) {
                this.money = jsonObject.getString("money");
            }
            if (jsonObject.has("type") && !jsonObject.isNull("type")) {
                this.type = jsonObject.getString("type");
            }
            if (jsonObject.has("order_id") && !jsonObject.isNull("order_id")) {
                this.order_id = jsonObject.getString("order_id");
            }
            if (jsonObject.has("time") && !jsonObject.isNull("time")) {
                this.time = jsonObject.getString("time");
            }
        }
    }
}
