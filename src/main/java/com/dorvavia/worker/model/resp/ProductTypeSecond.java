/*
 * Middle level of the product type tree: a product name and value plus the ProductTypeThird
 * children parsed from the "third" array. Children are filtered by exact name match while parsing,
 * and the kept list is handed to Tools.concatPinyin only after every child has been built and
 * carries the pinyin fields its own constructor sets.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;
import com.dorvavia.worker.utils.Tools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductTypeSecond extends BaseBean {
	
	/**
	 * Starts as a fresh WorkYearBean for every instance, including ones built from JSON, which
	 * never set it.
	 */
	private WorkYearBean year = new WorkYearBean();
	
	private String productvalue;
	
	private String productname;//类型名称
	
	private List<ProductTypeThird> third;
	

	
	public ProductTypeSecond() {
		super();
	}
	
	public ProductTypeSecond(JSONObject object) throws JSONException {

		if (object != null) {
			if (object.has("productvalue") && !object.isNull("productvalue")) {
				productvalue = object.getString("productvalue");
			}
			if (object.has("productname") && !object.isNull("productname")) {
				productname = object.getString("productname");
			}
			if (object.has("third") && !object.isNull("third")) {
				JSONArray array = object.getJSONArray("third");
				if (array != null) {
					if (third == null) {
						third = new ArrayList<ProductTypeThird>();
					}
					for (int i = 0; i < array.length(); i++) {
						ProductTypeThird item = new ProductTypeThird(array.getJSONObject(i));
						//如果是“异常费用”,“平台补助”，则过滤，不显示
						if(!"异常费用".equals(item.getThird_name())&&!"平台补助".equals(item.getThird_name())){
							third.add(item);
						}
						
					}
					
					// Runs whenever a "third" array was present, even an empty one; with the key
					// absent, third stays null and this call is skipped.
					Tools.concatPinyin(third);
					
				}
			}
		}
	}

	public WorkYearBean getYear() {
		return year;
	}

	public void setYear(WorkYearBean year) {
		this.year = year;
	}

	public String getProductvalue() {
		return productvalue;
	}

	public void setProductvalue(String productvalue) {
		this.productvalue = productvalue;
	}

	public String getProductname() {
		return productname;
	}

	public void setProductname(String productname) {
		this.productname = productname;
	}

	public List<ProductTypeThird> getThird() {
		return third;
	}

	public void setThird(List<ProductTypeThird> third) {
		this.third = third;
	}

}
