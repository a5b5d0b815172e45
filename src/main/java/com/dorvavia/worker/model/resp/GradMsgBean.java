/*
 * Holds one ticker line, either parsed from a server object or assembled in code through the
 * setters. All four fields are plain strings with no checks, and each stays null when its key is
 * absent or JSON null.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of the grab-order ticker: who (name), where (address), what (type) and what happened
 * (state), e.g. "宋师傅", "昌平区", "灯具安装", "成功接单".
 */
public class GradMsgBean extends BaseBean {

    private String name;
    private String address;
    private String type;
    private String state;

    /**
     * For building a line in code with the setters; every field starts null.
     */
    public GradMsgBean() {
    }

    /**
     * Each key is checked on its own, so a partial object still fills the keys it has. getString
     * stores a non-string value as its text, so a number under "state" is kept as digits. A null
     * jsonObject leaves every field null.
     */
    public GradMsgBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("name") && !jsonObject.isNull("name")) {
                this.name = jsonObject.getString("name");
            }
            if (jsonObject.has("address") && !jsonObject.isNull("address")) {
                this.address = jsonObject.getString("address");
            }
            if (jsonObject.has("type") && !jsonObject.isNull("type")) {
                this.type = jsonObject.getString("type");
            }
            if (jsonObject.has("state") && !jsonObject.isNull("state")) {
                this.state = jsonObject.getString("state");
            }
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
