/*
 * Parses a paged list response: page, limit and count are read as ints from the top-level JSON
 * object, and each element of the "result" array becomes a MonthTaskAndAttendanceBean, in array
 * order. The same object is first passed to the BaseResp constructor.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MonthTaskAndAttendanceResp extends BaseResp{

	private int page;
	private int limit;
	private int count;
	/**
	 * Stays null when "result" is absent or JSON null, while an empty array yields an empty list
	 * instead.
	 */
	private List<MonthTaskAndAttendanceBean> MonthTaskAndAttendanceList;
	
	
	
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
	public List<MonthTaskAndAttendanceBean> getMonthTaskAndAttendanceList() {
		return MonthTaskAndAttendanceList;
	}
	public void setMonthTaskAndAttendanceList(List<MonthTaskAndAttendanceBean> monthTaskAndAttendanceList) {
		MonthTaskAndAttendanceList = monthTaskAndAttendanceList;
	}

	/**
	 * Missing or null keys leave page, limit and count at 0. A non-integer value, a non-array
	 * result or a non-object element throws JSONException and aborts construction, so no partial
	 * list is returned.
	 */
	public MonthTaskAndAttendanceResp(JSONObject object) throws JSONException {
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
					MonthTaskAndAttendanceList = new ArrayList<>();
					for (int i = 0; i < jsonArray.length(); i++) {
						MonthTaskAndAttendanceList.add(new MonthTaskAndAttendanceBean(
								jsonArray.getJSONObject(i)));
					}
				}
			}
		}
	}
	
	
}
