/*
 * Reads three integer tallies, overdue, nocomplete and complete, from the nested "result" object
 * of a response, after passing the whole object to BaseResp.
 */
package com.dorvavia.worker.model.resp;

import org.json.JSONException;
import org.json.JSONObject;

public class MonthWorkResp extends BaseResp{
	private int overdue;
	private int nocomplete;
	private int complete;
	public int getOverdue() {
		return overdue;
	}
	public void setOverdue(int overdue) {
		this.overdue = overdue;
	}
	public int getNocomplete() {
		return nocomplete;
	}
	public void setNocomplete(int nocomplete) {
		this.nocomplete = nocomplete;
	}
	public int getComplete() {
		return complete;
	}
	public void setComplete(int complete) {
		this.complete = complete;
	}
	/**
	 * Leaves all three tallies at 0.
	 */
	public MonthWorkResp() {
		super();
		
	}
	/**
	 * Each tally keeps 0 when its key is absent or null. A result that is not an object, or a
	 * tally that is not an integer, throws JSONException.
	 */
	public MonthWorkResp(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {
			if (object.has("result") && !object.isNull("result")) {
				JSONObject jObject = object.getJSONObject("result");
				if (jObject!=null) {
					if(jObject.has("overdue") && !jObject.isNull("overdue")) {
						this.overdue=jObject.getInt("overdue");
					}
					if(jObject.has("nocomplete") && !jObject.isNull("nocomplete")) {
						this.nocomplete=jObject.getInt("nocomplete");
					}
					if(jObject.has("complete") && !jObject.isNull("complete")) {
						this.complete=jObject.getInt("complete");
					}
				}
			}
			
				
			}
	}

}
