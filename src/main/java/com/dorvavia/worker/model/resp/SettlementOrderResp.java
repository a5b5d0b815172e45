/*
 * Same paging shape as the other list responses, holding SettlementOrderBean items parsed one by
 * one from the "result" array after BaseResp reads the object.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettlementOrderResp extends BaseResp {

	private int page;

	private int limit;

	private int count;

	private List<SettlementOrderBean> orderList;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<SettlementOrderBean> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<SettlementOrderBean> orderList) {
		this.orderList = orderList;
	}

	/**
	 * Calls BaseResp's no-arg constructor and leaves the numbers at 0 and orderList null, to be
	 * filled through setters.
	 */
	public SettlementOrderResp() {
	}

	public SettlementOrderResp(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {

			if (object.has("page") && !object.isNull("page")) {
				// A value that is not numeric throws JSONException and the whole response fails to
				// build.
				this.page = object.getInt("page");
			}

			if (object.has("limit") && !object.isNull("limit")) {
				this.limit = object.getInt("limit");
			}

			if (object.has("count") && !object.isNull("count")) {
				this.count = object.getInt("count");
			}

			if (object.has("result") && !object.isNull("result")) {
				JSONArray array = object.getJSONArray("result");
				if (array != null) {
					// Created only when "result" is present, so null and empty mean different
					// things to callers.
					orderList = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						SettlementOrderBean item = new SettlementOrderBean(array.getJSONObject(i));

						orderList.add(item);
					}
				}
			}
		}
	}
}
