/*
 * Keeps the name, phone number and registration time of one invited user as the server's text,
 * each read-only after construction.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user who registered with my invite code (ShareListResp "result" items).
 */
public class ShareBean extends BaseBean {

    private String user_name;
    private String mobile;
    private String create_time;

    /**
     * Three independent has/isNull checks, so an entry without mobile still keeps user_name and
     * create_time. A numeric value is stored as its text, and a null jsonObject leaves all three
     * null.
     */
    public ShareBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("user_name") && !jsonObject.isNull("user_name")) {
                this.user_name = jsonObject.getString("user_name");
            }
            if (jsonObject.has("mobile") && !jsonObject.isNull("mobile")) {
                this.mobile = jsonObject.getString("mobile");
            }
            if (jsonObject.has("create_time") && !jsonObject.isNull("create_time")) {
                this.create_time = jsonObject.getString("create_time");
            }
        }
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCreate_time() {
        return create_time;
    }
}
