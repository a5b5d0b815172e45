/*
 * Reads door_price and order_pirce from the nested "result" object. It also expands three parallel
 * comma-separated strings, product_model, product_num and unit_pirce, into PriceDetailBean rows,
 * one per position.
 */
package com.dorvavia.worker.model.resp;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @Description:价格详情
 */
public class PriceDetailResp extends BaseResp {

	private String door_price;// 上门费
	private String order_pirce;// 总价
	/**
	 * Null unless result has a non-null product_model key. When that key is present but any of the
	 * three strings is empty, the list is created and stays empty.
	 */
	private List<PriceDetailBean> priceDetailList;


	public String getDoor_price() {
		return door_price;
	}


	public void setDoor_price(String door_price) {
		this.door_price = door_price;
	}


	public String getOrder_pirce() {
		return order_pirce;
	}


	public void setOrder_pirce(String order_pirce) {
		this.order_pirce = order_pirce;
	}
	

	public List<PriceDetailBean> getPriceDetailList() {
		return priceDetailList;
	}


	public void setPriceDetailList(List<PriceDetailBean> priceDetailList) {
		this.priceDetailList = priceDetailList;
	}


	public PriceDetailResp(JSONObject object) throws JSONException {
		super(object);
		if (object != null) {
			if (object.has("result") && !object.isNull("result")) {
				// A result that is not an object gives null here and leaves every field unset.
				JSONObject jsonObject = object.optJSONObject("result");
				if (jsonObject != null) {
					if (jsonObject.has("door_price") && !jsonObject.isNull("door_price")) {
						this.door_price = jsonObject.optString("door_price");
					}

					if (jsonObject.has("order_pirce") && !jsonObject.isNull("order_pirce")) {
						this.order_pirce = jsonObject.optString("order_pirce");
					}

					if (jsonObject.has("product_model") && !jsonObject.isNull("product_model")) {
						if (priceDetailList == null) {
							priceDetailList = new ArrayList<>();
						}
						String product_model = jsonObject.optString("product_model");
						// optString returns an empty string for a missing key, which fails the
						// emptiness check below and skips the expansion.
						String product_num = jsonObject.optString("product_num");
						String unit_pirce = jsonObject.optString("unit_pirce");

						if (!TextUtils.isEmpty(product_model) && !TextUtils.isEmpty(product_num) && !TextUtils.isEmpty(unit_pirce)) {
							// The model array drives the loop, so extra quantities or prices are
							// ignored. For example, "A,B", "2,3" and "10,20" give rows (A,2,10)
							// and (B,3,20). String.split drops trailing empty entries, so "A,B,"
							// yields two models.
							String[] model = product_model.split(",");

							String[] num = product_num.split(",");
							String[] pirce = unit_pirce.split(",");

							// Mismatched list lengths end the loop at the first missing entry
							try {
								for (int i = 0; i < model.length; i++) {
									PriceDetailBean priceDetailBean = new PriceDetailBean();
									priceDetailBean.setProduct_model(model[i]);
									priceDetailBean.setProduct_num(num[i]);
									priceDetailBean.setUnit_pirce(pirce[i]);

									priceDetailList.add(priceDetailBean);
								}
							}catch (Exception e){

							}


						}




					}
				}
			}

		}
	}
	
	



}
