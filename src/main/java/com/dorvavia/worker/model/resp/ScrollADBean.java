/*
 * Wraps a single notice text, read-only once built.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One line of the scrolling notice (ScrollADListResp "result" items).
 */
public class ScrollADBean extends BaseBean {

    private String content;

    /**
     * content stays null when the key is absent or JSON null. A non-string value, such as a
     * number, is stored as its text.
     */
    public ScrollADBean(JSONObject jsonObject) throws JSONException {
        if (jsonObject != null) {
            if (jsonObject.has("content") && !jsonObject.isNull("content")) {
                this.content = jsonObject.getString("content");
            }
        }
    }

    public String getContent() {
        return content;
    }
}
