/*
 * Parses a paged order list: page, limit and count come from the top-level object, and each
 * element of the "result" array becomes an OrderBean through its JSON constructor, in array order.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListResp extends BaseResp {

	private int page;
	private int limit;
	private int count;
	/**
	 * Null when "result" is absent or JSON null, and empty when the array is empty.
	 */
	private List<OrderBean> OrderList;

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

	public List<OrderBean> getOrderList() {
		return OrderList;
	}

	public void setOrderList(List<OrderBean> orderList) {
		OrderList = orderList;
	}

	/**
	 * Leaves the paging values at 0 and OrderList null.
	 */
	public OrderListResp() {
		super();
	}

	/**
	 * A non-object element in result, or any JSONException thrown by an OrderBean constructor,
	 * propagates, so no partial list is returned.
	 */
	public OrderListResp(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {
			if (object.has("page") && !object.isNull("page")) {
				this.page = object.getInt("page");
			}
			if (object.has("limit") && !object.isNull("limit")) {
				this.limit = object.getInt("limit");
			}
			if (object.has("count") && !object.isNull("count")) {
				this.count = object.getInt("count");
			}
			if (object.has("result") && !object.isNull("result")) {
				JSONArray jsonArray = object.getJSONArray("result");
				if (jsonArray != null) {
					OrderList = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						OrderList
								.add(new OrderBean(jsonArray.getJSONObject(i)));
					}
				}
			}
		}
	}

}
