/*
 * Holds the details of one withdrawal record read from a JSON object: amount, card number, account
 * name, time, type, status and reason, all kept as strings. Parsing copies values unchanged. Only
 * getMoney reshapes a value on the way out.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;
import com.dorvavia.worker.utils.Tools;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现记录的提现详情
 */
public class CashDetail extends BaseBean {
    private String money;
    private String card_number;
    private String account_name;
    private String time;
    private String type;
    private String status;
    private String reason;

    public CashDetail() {
    }

    public CashDetail(JSONObject data) throws JSONException {
        // A null object leaves every field null. Each key is read only when present and not JSON
        // null, so absent keys leave their fields null rather than throwing.
        if (data!=null){
            if (data.has("money")&&!data.isNull("money")){
                money=data.getString("money");
            }
            if (data.has("card_number")&&!data.isNull("card_number")){
                card_number=data.getString("card_number");
            }
            if (data.has("account_name")&&!data.isNull("account_name")){
                account_name=data.getString("account_name");
            }
            if (data.has("time")&&!data.isNull("time")){
                time=data.getString("time");
            }
            if (data.has("type")&&!data.isNull("type")){
                type=data.getString("type");
            }
            if (data.has("status")&&!data.isNull("status")){
                status=data.getString("status");
            }
            if (data.has("reason")&&!data.isNull("reason")){
                reason=data.getString("reason");
            }
        }
    }

    public String getMoney() {
        // Returns the stored money after passing it through Tools.toStringFormat. The result need
        // not equal the exact string read from JSON or given to setMoney, and no getter exposes
        // the raw value.
        return Tools.toStringFormat(money);
    }

    public void setMoney(String money) {
        // Stores the value as given; the formatting is applied only when getMoney is called.
        this.money = money;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
