/*
 * Carries one guide entry's title and body text as the server sends them, both read-only after
 * construction.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User-guide entry of getUserGuide. The key and getter keep the server's spelling "titile".
 */
public class InstructionBean extends BaseBean {

    private String titile;
    private String content;

    /**
     * A missing key and an explicit JSON null both leave the field null. getString stores a
     * non-string value as its text, and a null jsonObject gives an all-null entry.
     */
    public InstructionBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("titile") && !jsonObject.isNull("titile")) {
                this.titile = jsonObject.getString("titile");
            }
            if (jsonObject.has("content") && !jsonObject.isNull("content")) {
                this.content = jsonObject.getString("content");
            }
        }
    }

    public String getTitile() {
        return titile;
    }

    public String getContent() {
        return content;
    }
}
