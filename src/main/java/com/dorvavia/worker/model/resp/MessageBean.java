/*
 * Holds one message, either read from a JSON object or built with only a list item type. Two
 * fields accept alternate keys: "time" for the start time and "type" for the message type.
 * isSpread and itemTypes are public state that JSON parsing never sets, and getItemType reports
 * itemTypes to the multi-item list adapter.
 */
package com.dorvavia.worker.model.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBean extends BaseBean implements MultiItemEntity, Cloneable {
    private String message_content;//string	消息内容
    private String message_begin_time;//消息开始时间
    private String message_name;//string	消息名称
    /**
     * Kept as a string, so read-state checks must compare strings, not ints.
     */
    private String isread;//0未读1已读
    private String message_id;//string	消息id
    private String message_type;//string	类型 1系统消息2订单类消息

    /**
     * Starts false under every constructor and is never changed by parsing; callers own its value.
     */
    public boolean isSpread = false;

    public MessageBean() {
    }

    public MessageBean(JSONObject data) throws JSONException {
        if (data != null) {
            if (data.has("message_content") && !data.isNull("message_content"))
                message_content = data.getString("message_content");
            // "time" is read after "message_begin_time", so when both are present the "time" value
            // wins.
            if (data.has("message_begin_time") && !data.isNull("message_begin_time"))
                message_begin_time = data.getString("message_begin_time");
            if (data.has("time") && !data.isNull("time"))
                message_begin_time =data.getString("time");
            if (data.has("message_name") && !data.isNull("message_name"))
                message_name = data.getString("message_name");
            if (data.has("isread") && !data.isNull("isread"))
                isread = data.getString("isread");
            if (data.has("message_id") && !data.isNull("message_id"))
                message_id = data.getString("message_id");
            // "type" is read after "message_type" and overwrites it. For example,
            // {"message_type":"1","type":"2"} gives message_type "2".
            if (data.has("message_type") && !data.isNull("message_type"))
                message_type = data.getString("message_type");
            if (data.has("type") && !data.isNull("type"))
                message_type = data.getString("type");
        }
    }


    /**
     * Initialized before any constructor body runs, so messages built from JSON report item type
     * 0. Only MessageBean(int) sets another type, and it leaves all message strings null.
     */
    public int itemTypes = 0;

    public MessageBean(int itemTypes) {
        this.itemTypes = itemTypes;
    }

    @Override
    public int getItemType() {
        return itemTypes;
    }
    @Override
    public MessageBean clone() throws CloneNotSupportedException {
        // The copy is cast to MessageBean, so callers get the subtype directly.
        return ( MessageBean ) super.clone();
    }


    public String getMessage_content() {
        return message_content;
    }

    public void setMessage_content(String message_content) {
        this.message_content = message_content;
    }

    public String getMessage_begin_time() {
        return message_begin_time;
    }

    public void setMessage_begin_time(String message_begin_time) {
        this.message_begin_time = message_begin_time;
    }

    public String getMessage_name() {
        return message_name;
    }

    public void setMessage_name(String message_name) {
        this.message_name = message_name;
    }

    public String getIsread() {
        return isread;
    }

    public void setIsread(String isread) {
        this.isread = isread;
    }

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }
}
