package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The day of the month on which last month's bill is made, as text under "result" (e.g. "5").
 */
public class StatementDateResp extends BaseResp {

    private String result;

    public StatementDateResp(JSONObject object) throws JSONException {
        super(object);
        if (object != null) {
            if (object.has("result") && !object.isNull("result")) {
                result = object.optString("result");
            }
        }
    }

    public String getResult() {
        return result;
    }
}
