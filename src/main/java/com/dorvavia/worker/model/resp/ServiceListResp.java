/*
 * Parses one page of service orders: paging numbers plus a list of ServiceBean built from the
 * "result" array, after BaseResp handles the same object.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListResp extends BaseResp {

	/**
	 * page, limit and count stay 0 when their keys are missing, which callers cannot tell apart
	 * from a real 0.
	 */
	private int page;

	private int limit;

	private int count;

	private List<ServiceBean> ServiceList;

	public ServiceListResp() {
	}

	public ServiceListResp(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {
			if (object.has("page") && !object.isNull("page")) {
				// getInt throws JSONException when the value cannot be read as a number, which
				// aborts the whole constructor.
				page = object.getInt("page");
			}

			if (object.has("limit") && !object.isNull("limit")) {
				limit = object.getInt("limit");
			}
			if (object.has("count") && !object.isNull("count")) {
				count = object.getInt("count");
			}
			if (object.has("result") && !object.isNull("result")) {
				JSONArray array = object.getJSONArray("result");
				if (array != null) {
					// The list is null when "result" is absent and empty for an empty array.
					ServiceList = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						ServiceList.add(new ServiceBean(array.getJSONObject(i)));
					}
				}
			}
		}
	}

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

	public List<ServiceBean> getServiceList() {
		return ServiceList;
	}

	public void setServiceList(List<ServiceBean> serviceList) {
		ServiceList = serviceList;
	}
}
