/*
 * Holds one team member read from a JSON object. Each of the four text fields is read only when
 * its key is present and not JSON null, and clone makes an editable copy.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamMemberBean extends BaseBean implements Cloneable {
    private String user_name;// 用户名称
    private String workman_id;// 用户ID
    private String passport_img;
    private String status; // 状态

    /**
     * Casts the result of super.clone. The four fields are immutable Strings, so setting a field
     * on the copy does not change the source.
     */
    @Override
    public TeamMemberBean clone() throws CloneNotSupportedException {
        return (TeamMemberBean)super.clone();
    }

    public TeamMemberBean(){}

    /**
     * A null object or absent keys leave fields null, e.g. {"user_name":"a","status":null} sets
     * only user_name. A JSONException from getString is passed to the caller.
     */
    public TeamMemberBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("user_name") && !jsonObject.isNull("user_name"))
                user_name = jsonObject.getString("user_name");
            if (jsonObject.has("workman_id") && !jsonObject.isNull("workman_id"))
                workman_id = jsonObject.getString("workman_id");
            if (jsonObject.has("passport_img") && !jsonObject.isNull("passport_img"))
                passport_img = jsonObject.getString("passport_img");
            if (jsonObject.has("status") && !jsonObject.isNull("status"))
                status = jsonObject.getString("status");
        }
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getWorkman_id() {
        return workman_id;
    }

    public void setWorkman_id(String workman_id) {
        this.workman_id = workman_id;
    }

    public String getPassport_img() {
        return passport_img;
    }

    public void setPassport_img(String passport_img) {
        this.passport_img = passport_img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
