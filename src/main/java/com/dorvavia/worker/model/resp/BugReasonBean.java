/*
 * Holds one fault-reason option, a display name and its id, parsed from a JSON object. Either
 * field stays null when its key is absent or JSON null, and a null object leaves both null.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class BugReasonBean extends BaseBean {
   private String code_name;//    故障原因    string
    /**
     * The id paired with code_name; getString turns a numeric id such as 3 into "3".
     */
    private String code_value;//    故障原因id    string

    public BugReasonBean(JSONObject jsonObject) throws JSONException{

        if (jsonObject!=null){
            if (jsonObject.has("code_name") && !jsonObject.isNull("code_name")){
                this.code_name = jsonObject.getString("code_name");
            }
            if (jsonObject.has("code_value") && !jsonObject.isNull("code_value")){
                this.code_value = jsonObject.getString("code_value");
            }
        }
    }
    /**
     * Leaves both fields null, for callers that fill them through setters.
     */
    public BugReasonBean(){ }

    public String getCode_value() {
        return code_value;
    }

    public void setCode_value(String code_value) {
        this.code_value = code_value;
    }

    public String getCode_name() {
        return code_name;
    }

    public void setCode_name(String code_name) {
        this.code_name = code_name;
    }
}
