/*
 * Leaf of the product type tree: an id and name, plus the full pinyin of the name and its first
 * letter, both derived once in the JSON constructor with the Pinyin helper library.
 */
package com.dorvavia.worker.model.resp;

import com.dorvavia.worker.model.BaseBean;
import com.github.promeg.pinyinhelper.Pinyin;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductTypeThird extends BaseBean {

	private String third_id;

	private String third_name;

	/**
	 * Set only by the JSON constructor or the setter; the no-arg constructor leaves both derived
	 * fields null.
	 */
	private String namePinYin;

	private String firstLetter;

	public String getNamePinYin() {
		return namePinYin;
	}

	public void setNamePinYin(String namePinYin) {
		this.namePinYin = namePinYin;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public ProductTypeThird() {
	}

	public ProductTypeThird(JSONObject object) throws JSONException {
		if (object != null) {
			if (object.has("third_id") && !object.isNull("third_id")) {
				third_id = object.getString("third_id");
			}
			if (object.has("third_name") && !object.isNull("third_name")) {
				third_name = object.getString("third_name");

				try {
					// If substring fails, for example on an empty pinyin result, the exception is
					// swallowed and firstLetter stays null while namePinYin keeps its value.
					namePinYin = Pinyin.toPinyin(third_name, "");
					firstLetter = namePinYin.substring(0, 1);
				} catch (Exception e) {
				}
			}
		}
	}

	public String getThird_name() {
		return third_name;
	}

	public void setThird_name(String third_name) {
		this.third_name = third_name;
	}

	public String getThird_id() {
		return third_id;
	}

	public void setThird_id(String third_id) {
		this.third_id = third_id;
	}

}
