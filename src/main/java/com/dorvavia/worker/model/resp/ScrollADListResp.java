/*
 * Reads a list of ScrollADBean items from the "result" array after BaseResp handles the same
 * object.
 */
package com.dorvavia.worker.model.resp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScrollADListResp extends BaseResp {

	private List<ScrollADBean> TeamList;

	public List<ScrollADBean> getTeamList() {
		return TeamList;
	}

	public void setTeamList(List<ScrollADBean> teamList) {
		TeamList = teamList;
	}

	public ScrollADListResp(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {
			if (object.has("result") && !object.isNull("result")) {
				JSONArray array = object.getJSONArray("result");
				if (array != null) {
					// TeamList stays null without a "result" key; an element that is not a JSON
					// object makes getJSONObject throw and aborts the whole parse.
					TeamList = new ArrayList<ScrollADBean>();
					for (int i = 0; i < array.length(); i++) {
						TeamList.add(new ScrollADBean(array.getJSONObject(i)));
					}
				}
			}
		}
	}
}
