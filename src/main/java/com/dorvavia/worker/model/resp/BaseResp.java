package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Envelope of every response: the top-level "status" ("0" success, "3" signed in elsewhere, other
 * codes per call) and "msg". Subclasses read their own fields from the same object.
 */
public class BaseResp extends BaseBean {
    private static final long serialVersionUID = 4317085519621207513L;

    private String status;
    private String msg;

    public BaseResp() {
    }

    /**
     * status and msg stay null when absent or JSON null. optString turns a number into text, so
     * "status":0 reads as "0".
     */
    public BaseResp(JSONObject json) throws JSONException {
        if (json != null) {
            if (json.has("status") && !json.isNull("status")) {
                status = json.optString("status");
            }
            if (json.has("msg") && !json.isNull("msg")) {
                msg = json.optString("msg");
            }
        }
    }

    public String getStatus() {
        return status;
    }
}
