/*
 * Holds a code value paired with a code name, either set directly or read from a JSON object;
 * unlike the other beans here it extends nothing but Object.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusBean {
	
	private String code_value;
	
	private String code_name;
	
	public StatusBean(){
		
	}		
	
	/**
	 * Takes the name first, then the value, the reverse of the field order: new StatusBean("A",
	 * "1") gives code_name A and code_value 1.
	 */
	public StatusBean(String code_name, String code_value) {
		super();
		this.code_name = code_name;
		this.code_value = code_value;
	}



	public StatusBean(JSONObject object) throws JSONException {
		if (object != null) {
			if (object.has("code_value") && !object.isNull("code_value")) {
				code_value = object.optString("code_value");
			}
			if (object.has("code_name") && !object.isNull("code_name")) {
				code_name = object.optString("code_name");
			}
		}
	}
	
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
