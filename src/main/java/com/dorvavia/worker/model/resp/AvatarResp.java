/*
 * Reads url and id from the top level of the response after BaseResp; imgType is never set from
 * JSON and stays 0 unless assigned.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class AvatarResp extends BaseResp{
    public String url;
    public String id;
    public int imgType;

    public AvatarResp() {

    }

    public AvatarResp(JSONObject json) throws JSONException{
        super(json);
        if(json != null){
            if(json.has("url") && !json.isNull("url")) url = json.optString("url");
            if(json.has("id") && !json.isNull("id")) id = json.optString("id");
        }
    }
}
