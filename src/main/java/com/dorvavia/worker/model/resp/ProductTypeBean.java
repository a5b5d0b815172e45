/*
 * Top level of a three-level product type tree: a service name and value plus a list of
 * ProductTypeSecond entries, each of which holds ProductTypeThird entries. The JSON constructor
 * walks the nested "second" array, so building one bean parses the whole subtree in one call.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductTypeBean extends BaseBean {
	
	private String servicename;
	
	private String servicevalue;
	
	private List<ProductTypeSecond> second;
	
	
		
	public ProductTypeBean() {
		super();
	}
	
	

	public ProductTypeBean(JSONObject object) throws JSONException {
		if (object != null) {
			if (object.has("servicename") && !object.isNull("servicename")) {
				servicename = object.getString("servicename");
			}

			if (object.has("servicevalue") && !object.isNull("servicevalue")) {
				servicevalue = object.getString("servicevalue");
			}

			// second stays null when the key is missing or null, but becomes an empty list for an
			// empty array, so callers must handle both.
			if (object.has("second") && !object.isNull("second")) {
				JSONArray array = object.getJSONArray("second");
				if (array != null) {
					if (second == null) {
						second = new ArrayList<ProductTypeSecond>();
					}
					for (int i = 0; i < array.length(); i++) {
						second.add(new ProductTypeSecond(array.getJSONObject(i)));
					}
				}
			}
		}
	}
		
	public String getServicename() {
		return servicename;
	}

	public void setServicename(String servicename) {
		this.servicename = servicename;
	}

	public String getServicevalue() {
		return servicevalue;
	}

	public void setServicevalue(String servicevalue) {
		this.servicevalue = servicevalue;
	}

	public List<ProductTypeSecond> getSecond() {
		return second;
	}

	public void setSecond(List<ProductTypeSecond> second) {
		this.second = second;
	}

	/**
	 * Gives just the service name, which is null when it was absent from the JSON.
	 */
	@Override
	public String toString() {
		return servicename;
	}

}
