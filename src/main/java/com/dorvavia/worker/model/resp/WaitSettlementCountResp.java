package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts of the month's unsettled orders under "result": all of them, those declared as faulty
 * (declaration) and those whose declaration has a result (result).
 */
public class WaitSettlementCountResp extends BaseResp {

    private String all;
    private String declaration;
    private String result;

    public WaitSettlementCountResp(JSONObject object) throws JSONException {
        super(object);
        if (object != null) {
            if (object.has("result") && !object.isNull("result")) {
                // A "result" that is not an object leaves the three counts null.
                JSONObject json = object.optJSONObject("result");
                if (json != null) {
                    if (json.has("all") && !json.isNull("all")) {
                        all = json.optString("all");
                    }
                    if (json.has("declaration") && !json.isNull("declaration")) {
                        declaration = json.optString("declaration");
                    }
                    if (json.has("result") && !json.isNull("result")) {
                        result = json.optString("result");
                    }
                }
            }
        }
    }

    public String getAll() {
        return all;
    }

    public String getDeclaration() {
        return declaration;
    }

    public String getResult() {
        return result;
    }
}
