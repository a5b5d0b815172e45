/*
 * Pairs a message type string with its count, mcount, read from a JSON object.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageCountBean {
    private String type;
    private int mcount;

    public MessageCountBean() {
    }

    public MessageCountBean(JSONObject data) throws JSONException {
        if (data!=null){
            if (data.has("type")&&!data.isNull("type")){
                type=data.getString("type");
            }
            if (data.has("mcount")&&!data.isNull("mcount")){
                // getInt throws JSONException if mcount is present but not a number. A missing or
                // null mcount leaves the count at 0, so 0 can mean either no messages or no value.
                mcount=data.getInt("mcount");
            }
        }
    }

    public int getMcount() {
        return mcount;
    }

    public void setMcount(int mcount) {
        this.mcount = mcount;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
