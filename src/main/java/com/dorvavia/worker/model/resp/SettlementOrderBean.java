/*
 * Keeps one order row of the settlement lists as nine strings copied from the server object, each
 * read-only after construction. Amounts, times and status codes stay as the server's text: nothing
 * here converts, validates or defaults them, so callers must parse them and allow for null.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settlement or quality-deposit order row (SettlementOrderResp "result" items). Serializable
 * through BaseBean, so it can travel in a Bundle.
 */
public class SettlementOrderBean extends BaseBean {

    private String id;//    记录id
    private String order_id;//    订单编号
    private String title;//    服务名称
    private String money;//    金额
    private String name;//    业主姓名
    private String address;//    安装地址
    private String complete_time;//    完成时间
    private String other_cost;//    其他费用
    private String bug_status;//    异常申报状态 "1"申报中 "2"/"3"有结果

    /**
     * Each key is checked with has and isNull before getString, so a missing key and an explicit
     * null both leave the field null. getString turns a number into text: "money":88.5 is stored
     * as "88.5".
     */
    public SettlementOrderBean(JSONObject jsonObject) throws JSONException {
        // A null jsonObject yields a bean with every field null instead of an exception.
        if (jsonObject != null) {
            if (jsonObject.has("id") && !jsonObject.isNull("id")) {
                this.id = jsonObject.getString("id");
            }
            if (jsonObject.has("order_id") && !jsonObject.isNull("order_id")) {
                this.order_id = jsonObject.getString("order_id");
            }
            if (jsonObject.has("title") && !jsonObject.isNull("title")) {
                this.title = jsonObject.getString("title");
            }
            if (jsonObject.has("money") && !jsonObject.isNull("money")) {
                this.money = jsonObject.getString("money");
            }
            if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                this.name = jsonObject.getString("name");
            }
            if (jsonObject.has("address") && !jsonObject.isNull("address")) {
                this.address = jsonObject.getString("address");
            }
            if (jsonObject.has("complete_time") && !jsonObject.isNull("complete_time")) {
                this.complete_time = jsonObject.getString("complete_time");
            }
            if (jsonObject.has("other_cost") && !jsonObject.isNull("other_cost")) {
                this.other_cost = jsonObject.getString("other_cost");
            }
            if (jsonObject.has("bug_status") && !jsonObject.isNull("bug_status")) {
                this.bug_status = jsonObject.getString("bug_status");
            }
        }
    }

    public String getId() {
        return id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getComplete_time() {
        return complete_time;
    }

    public String getOther_cost() {
        return other_cost;
    }

    /**
     * Returned as sent, with no default, so a caller comparing it with "1" must allow for null
     * when the key was absent.
     */
    public String getBug_status() {
        return bug_status;
    }
}
