/*
 * Holds one record of nine text fields read from a JSON object: team fields such as team_id,
 * team_name, service_type and product_type, together with user_name, mobile and passport_img. The
 * JSON constructor reads each key on its own, so any subset of fields may end up filled and the
 * rest stay null. clone copies a record so the copy can be edited on its own.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamMobileBean extends BaseBean implements Cloneable {
    private String summary;
    private String service_type;
    private String product_type;
    private String create_time;
    private String team_id;
    private String passport_img;
    private String team_name;
    private String user_name; // 用户名称
    private String mobile; // 用户手机号码

    /**
     * Casts the result of super.clone. All nine fields are immutable Strings, so changing a field
     * on the copy through a setter leaves the source record unchanged.
     */
    @Override
    public TeamMobileBean clone() throws CloneNotSupportedException {
        return (TeamMobileBean)super.clone();
    }

    /**
     * Leaves all nine fields null, to be filled through the setters.
     */
    public TeamMobileBean(){}

    /**
     * Each key is read only when it is present and not JSON null, so a missing key leaves its
     * field null. For example {"team_id":"7","mobile":null} sets team_id alone. A null object
     * yields an empty bean, and a JSONException from getString propagates to the caller and stops
     * the parse.
     */
    public TeamMobileBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("summary") && !jsonObject.isNull("summary"))
                summary = jsonObject.getString("summary");
            if (jsonObject.has("service_type") && !jsonObject.isNull("service_type"))
                service_type = jsonObject.getString("service_type");
            if (jsonObject.has("product_type") && !jsonObject.isNull("product_type"))
                product_type = jsonObject.getString("product_type");
            if (jsonObject.has("create_time") && !jsonObject.isNull("create_time"))
                create_time = jsonObject.getString("create_time");
            if (jsonObject.has("team_id") && !jsonObject.isNull("team_id"))
                team_id = jsonObject.getString("team_id");
            if (jsonObject.has("passport_img") && !jsonObject.isNull("passport_img"))
                passport_img = jsonObject.getString("passport_img");
            if (jsonObject.has("team_name") && !jsonObject.isNull("team_name"))
                team_name = jsonObject.getString("team_name");
            if (jsonObject.has("user_name") && !jsonObject.isNull("user_name"))
                user_name = jsonObject.getString("user_name");
            if (jsonObject.has("mobile") && !jsonObject.isNull("mobile"))
                mobile = jsonObject.getString("mobile");
        }
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Null when the source object had no mobile key or a null one, so code that shows this value
     * must handle null.
     */
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }

    public String getPassport_img() {
        return passport_img;
    }

    public void setPassport_img(String passport_img) {
        this.passport_img = passport_img;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }
}
