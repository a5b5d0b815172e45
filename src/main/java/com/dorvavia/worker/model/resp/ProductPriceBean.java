/*
 * Holds one product price entry as six String values read from a JSON object by the second
 * constructor; the no-arg constructor and setters build one by hand instead. Every value, the
 * price included, stays text, so any arithmetic needs parsing by the caller. A key that is absent
 * or JSON null leaves its field null rather than empty.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductPriceBean extends BaseBean {

	private String product_brands;//品牌

	private String product;//产品

	private String price;//金额

	private String property_value;

	private String product_number;//型号

	private String dest;
	
	public ProductPriceBean(){
		
	}


	public String getDest() {
		return dest;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	/**
	 * Copies each key independently, so a partial object yields a partly filled bean; a null
	 * object gives an all-null bean instead of throwing.
	 */
	public ProductPriceBean(JSONObject object) throws JSONException {
		if (object != null) {
			if (object.has("product_brands")
					&& !object.isNull("product_brands")) {
				product_brands = object.getString("product_brands");
			}
			if (object.has("product") && !object.isNull("product")) {
				product = object.getString("product");
			}
			if (object.has("price") && !object.isNull("price")) {
				price = object.getString("price");
			}
			if (object.has("property_value")
					&& !object.isNull("property_value")) {
				property_value = object.getString("property_value");
			}
			if (object.has("product_number")
					&& !object.isNull("product_number")) {
				product_number = object.getString("product_number");
			}
			if (object.has("dest")
					&& !object.isNull("dest")) {
				dest = object.getString("dest");
			}
		}
	}


	public String getProduct_brands() {
		return product_brands;
	}

	public void setProduct_brands(String product_brands) {
		this.product_brands = product_brands;
	}

	public String getProduct() {
		return product;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Stores the text as given; no number format is checked here.
	 */
	public void setPrice(String price) {
		this.price = price;
	}

	public String getProperty_value() {
		return property_value;
	}

	public void setProperty_value(String property_value) {
		this.property_value = property_value;
	}

	public String getProduct_number() {
		return product_number;
	}

	public void setProduct_number(String product_number) {
		this.product_number = product_number;
	}


}
