/*
 * Parses a paged list of ShareBean entries from the "result" array, plus the page, limit and count
 * numbers, after BaseResp reads the same object.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareListResp extends BaseResp {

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

	public List<ShareBean> getShareList() {
		return shareList;
	}

	public void setShareList(List<ShareBean> shareList) {
		this.shareList = shareList;
	}

	private int page;

	private int limit;

	private int count;

	private List<ShareBean> shareList;

	/**
	 * Leaves page, limit and count at 0 and shareList null, to be filled through setters.
	 */
	public ShareListResp() {

	}

	public ShareListResp(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {
			if (object.has("page") && !object.isNull("page")) {
				// getInt throws JSONException on a value that cannot be read as a number, aborting
				// the parse; an absent key keeps 0.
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
					// Null without "result" and empty for an empty array; a non-object element
					// makes getJSONObject throw.
					shareList = new ArrayList<>();
					for (int i = 0; i < array.length(); i++) {
						shareList.add(new ShareBean(array.getJSONObject(i)));
					}
				}
			}
		}
	}
}
