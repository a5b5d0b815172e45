/*
 * Holds one team record read from a JSON object, and exposes the itemTypes value through
 * getItemType so the multi-type adapters of the com.chad.library adapter library can pick a layout
 * per item. A bean is built either from JSON, which fills the seven text fields and leaves the
 * type at 0, or from a type number alone, which leaves every text field null. clone gives a
 * separate bean that a caller can edit without touching the source.
 */
package com.dorvavia.worker.model.resp;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamBean extends BaseBean implements MultiItemEntity,Cloneable {
    /**
     * Public and mutable, and read back by getItemType. The JSON constructor never sets it, so
     * every parsed bean reports type 0 unless a caller assigns another value.
     */
    public int itemTypes=0;
    private String summary;
    private String number;
    private String service_type;
    private String product_type;
    private String create_time;
    private String team_name;
    private String team_id;

    public TeamBean(){}

    /**
     * A key that is absent or JSON null leaves its field null, and a null object gives an all-null
     * bean. Any JSONException from getString goes to the caller and ends parsing of this bean.
     */
    public TeamBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("summary") && !jsonObject.isNull("summary"))
                summary = jsonObject.getString("summary");
            if (jsonObject.has("number") && !jsonObject.isNull("number"))
                number = jsonObject.getString("number");
            if (jsonObject.has("service_type") && !jsonObject.isNull("service_type"))
                service_type = jsonObject.getString("service_type");
            if (jsonObject.has("product_type") && !jsonObject.isNull("product_type"))
                product_type = jsonObject.getString("product_type");
            if (jsonObject.has("create_time") && !jsonObject.isNull("create_time"))
                create_time = jsonObject.getString("create_time");
            if (jsonObject.has("team_name") && !jsonObject.isNull("team_name"))
                team_name = jsonObject.getString("team_name");
            if (jsonObject.has("team_id") && !jsonObject.isNull("team_id"))
                team_id = jsonObject.getString("team_id");
        }
    }

    /**
     * Gives a bean with only a type, e.g. TeamBean(1) reports getItemType() == 1 with every text
     * field null.
     */
    public TeamBean(int itemType){
        this.itemTypes = itemType;
    }

    @Override
    public int getItemType() {
        return itemTypes;
    }

    /**
     * Casts the result of super.clone. Every field declared here is an immutable String or an int,
     * so setting a field on the copy leaves the source bean as it was.
     */
    @Override
    public TeamBean clone() throws CloneNotSupportedException {
        return (TeamBean) super.clone();
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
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

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_id() {
        return team_id;
    }

    public void setTeam_id(String team_id) {
        this.team_id = team_id;
    }
}
