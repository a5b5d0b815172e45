/*
 * Reads one text setting from result.content after BaseResp handles the object.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemSetResp extends BaseResp {

	private String content;


	public SystemSetResp(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {
			if (object.has("result") && !object.isNull("result")) {
				// optJSONObject returns null when result is not an object, so content then stays
				// null instead of the constructor throwing.
				JSONObject json = object.optJSONObject("result");
				if (json != null) {
					if (json.has("content") && !json.isNull("content")) {
						content = json.optString("content");
					}
				}
			}
		}
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
