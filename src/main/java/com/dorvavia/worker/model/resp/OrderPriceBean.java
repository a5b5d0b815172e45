/*
 * Holds one price plan entry, with price and plan_name as strings, built from a JSON object or
 * through setters.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPriceBean extends BaseBean {
    private String price;
    private String plan_name;

    
	public OrderPriceBean() {
		
	}


	public String getPrice() {
		return price;
	}


	public void setPrice(String price) {
		this.price = price;
	}


	/**
	 * Appends ":" to the stored name on the first read when it has none and keeps it, so later
	 * reads do not add another. "Basic" becomes "Basic:", while "A:B" and null are returned
	 * unchanged.
	 */
	public String getPlan_name() {
		if (plan_name != null && !plan_name.contains(":")) {
			plan_name += ":";
		}
		return plan_name;
	}


	public void setPlan_name(String plan_name) {
		this.plan_name = plan_name;
	}

	public OrderPriceBean(JSONObject object) throws JSONException {
		if (object != null) {
			if (object.has("price") && !object.isNull("price")) {
				this.price = object.getString("price");
			}
			if (object.has("plan_name") && !object.isNull("plan_name")) {
				this.plan_name = object.getString("plan_name");
			}
		}
	}

}
