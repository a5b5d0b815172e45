/*
 * Holds four order counts as strings, total, lamp, floor and bathroom, read from the nested
 * "result" object of a response, each defaulting to "0".
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderNumBean extends BaseResp {


	/**
	 * The "0" defaults survive whenever the matching key is missing or null, so these getters
	 * return null only if a setter stored null.
	 */
	private String total = "0";
	private String lamp = "0";
	private String floor = "0";
	private String bathroom = "0";

	public OrderNumBean() {
	}

	public OrderNumBean(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {
			if (object.has("result") && !object.isNull("result")) {
				// optJSONObject returns null when result is not an object, so a non-object result
				// leaves every count at "0" instead of throwing.
				JSONObject jsonObj = object.optJSONObject("result");
				if (jsonObj != null) {
					if (jsonObj.has("total") && !jsonObj.isNull("total")) {
						this.total = jsonObj.getString("total");
					}
					if (jsonObj.has("lamp") && !jsonObj.isNull("lamp")) {
						this.lamp = jsonObj.getString("lamp");
					}
					if (jsonObj.has("floor") && !jsonObj.isNull("floor")) {
						this.floor = jsonObj.getString("floor");
					}
					if (jsonObj.has("bathroom") && !jsonObj.isNull("bathroom")) {
						this.bathroom = jsonObj.getString("bathroom");
					}
				}
			}
		}

	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getLamp() {
		return lamp;
	}

	public void setLamp(String lamp) {
		this.lamp = lamp;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getBathroom() {
		return bathroom;
	}

	public void setBathroom(String bathroom) {
		this.bathroom = bathroom;
	}
}
