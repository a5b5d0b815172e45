/*
 * Reads a single top-level order_count integer from a response object after handing it to
 * BaseResp.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description: 未完成单数Bean
 */
public class NoCompleteOrderBean extends BaseResp{
	private int order_count;

	public int getOrder_count() {
		return order_count;
	}

	public void setOrder_count(int order_count) {
		this.order_count = order_count;
	}

	public NoCompleteOrderBean(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {
			if (object.has("order_count") && !object.isNull("order_count")) {
				// optInt falls back to 0 when the value cannot be read as an integer, so this line
				// does not throw.
				this.order_count = object.optInt("order_count",0);
			}
		}
	}

	
	
}
