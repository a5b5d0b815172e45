/*
 * Pairs the label and the value of one work-years option, both as strings and both null when
 * absent.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Work-years choice of getWorkYear: code_name is the label shown, code_value the value sent.
 */
public class WorkYearBean extends BaseBean {

    private String code_value;
    private String code_name;

    /**
     * For building an option in code; both fields start null.
     */
    public WorkYearBean() {
    }

    /**
     * getString stores a numeric code_value such as 3 as the text "3". A key that is present but
     * JSON null is skipped like a missing one.
     */
    public WorkYearBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("code_value") && !jsonObject.isNull("code_value")) {
                this.code_value = jsonObject.getString("code_value");
            }
            if (jsonObject.has("code_name") && !jsonObject.isNull("code_name")) {
                this.code_name = jsonObject.getString("code_name");
            }
        }
    }

    public String getCode_value() {
        return code_value;
    }

    public String getCode_name() {
        return code_name;
    }
}
