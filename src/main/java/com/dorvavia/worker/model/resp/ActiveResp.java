/*
 * Reads is_active as a string from the nested result object after BaseResp parses the envelope. It
 * stays null when result is missing, null or not an object, or when the flag itself is absent or
 * null.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveResp extends BaseResp {
   private String is_active;

    public ActiveResp(JSONObject json) throws JSONException{
        super(json);
        if(json != null){
            if(json.has("result") && !json.isNull("result")){
                JSONObject result = json.optJSONObject("result");
                if(result != null){
                    if(result.has("is_active") && !result.isNull("is_active")) this.is_active = result.optString("is_active");
                }
            }
        }
    }

    public String getIs_active() {
        return is_active;
    }

    public void setIs_active(String is_active) {
        this.is_active = is_active;
    }
}
