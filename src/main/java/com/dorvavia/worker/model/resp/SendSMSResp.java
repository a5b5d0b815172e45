/*
 * Adds to BaseResp the single top-level "verify_no" value, which stays null when the key is absent
 * or JSON null.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class SendSMSResp extends BaseResp {

	private String verify_no;
	
	public String getVerify_no() {
		return verify_no;
	}

	public void setVerify_no(String verify_no) {
		this.verify_no = verify_no;
	}

	public SendSMSResp(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {
			if (object.has("verify_no") && !object.isNull("verify_no")) {
				this.verify_no = object.optString("verify_no");
			}
		}
	}

}
