/*
 * Holds one work order, parsed from a JSON object: id, task type name, client address and name,
 * receive and reservation times, status and price, all kept as strings. Each key is copied only
 * when present and not JSON null, so absent keys leave their field null and a null object leaves
 * all of them null. Nothing is validated or converted, so times and price keep whatever text form
 * the server sent.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AssistOrderBean extends BaseBean {
    /**
     * The JSON key for this field is upper case, unlike the lower-case keys of the other fields.
     */
    private String ORDER_ID;//    工单id    string
    private String worktask;//    工单类型名称
    private String client_addr;//    客户地址    string
    private String receive_time;
    private String reservation_time;//预约时间
    private String client_name;//    客户姓名    string
    private String status;//    工单状态    string
    /**
     * Price kept as text; getString turns a numeric value into its decimal string, e.g. 12.5
     * becomes "12.5", so callers doing arithmetic must parse it.
     */
    private String order_pirce;
    public AssistOrderBean(JSONObject jsonObject) throws JSONException{
        if (jsonObject!=null){
            if (jsonObject.has("ORDER_ID") && !jsonObject.isNull("ORDER_ID")){
                // A numeric id is accepted too, converted e.g. from 1001 to "1001".
                this.ORDER_ID = jsonObject.getString("ORDER_ID");
            }
            if (jsonObject.has("worktask") && !jsonObject.isNull("worktask")){
                this.worktask = jsonObject.getString("worktask");
            }
            if (jsonObject.has("client_addr") && !jsonObject.isNull("client_addr")){
                this.client_addr = jsonObject.getString("client_addr");
            }
            if (jsonObject.has("receive_time") && !jsonObject.isNull("receive_time")){
                this.receive_time = jsonObject.getString("receive_time");
            }
            if (jsonObject.has("reservation_time") && !jsonObject.isNull("reservation_time")){
                // Stored exactly as received; no date parsing happens here, so a format mismatch
                // only shows up where the text is later used.
                this.reservation_time = jsonObject.getString("reservation_time");
            }
            if (jsonObject.has("client_name") && !jsonObject.isNull("client_name")){
                this.client_name = jsonObject.getString("client_name");
            }
            if (jsonObject.has("status") && !jsonObject.isNull("status")){
                this.status = jsonObject.getString("status");
            }
            if (jsonObject.has("order_pirce") && !jsonObject.isNull("order_pirce")){
                this.order_pirce = jsonObject.getString("order_pirce");
            }
        }
    }

    /**
     * Leaves every field null, for callers that fill the bean through setters.
     */
    public AssistOrderBean() {

    }

    public String getOrder_pirce() {
        return order_pirce;
    }

    public void setOrder_pirce(String order_pirce) {
        this.order_pirce = order_pirce;
    }

    public String getORDER_ID() {
        return ORDER_ID;
    }

    public void setORDER_ID(String ORDER_ID) {
        this.ORDER_ID = ORDER_ID;
    }

    public String getWorktask() {
        return worktask;
    }

    public void setWorktask(String worktask) {
        this.worktask = worktask;
    }

    public String getClient_addr() {
        return client_addr;
    }

    public void setClient_addr(String client_addr) {
        this.client_addr = client_addr;
    }

    public String getReceive_time() {
        return receive_time;
    }

    public void setReceive_time(String receive_time) {
        this.receive_time = receive_time;
    }

    public String getReservation_time() {
        return reservation_time;
    }

    public void setReservation_time(String reservation_time) {
        this.reservation_time = reservation_time;
    }

    public String getClient_name() {
        return client_name;
    }

    public void setClient_name(String client_name) {
        this.client_name = client_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
