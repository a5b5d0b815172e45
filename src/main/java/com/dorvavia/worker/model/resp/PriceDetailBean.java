/*
 * Plain holder for one row of a price breakdown: model, quantity and unit price, all strings set
 * through setters. PriceDetailResp builds one per comma-separated entry.
 */
package com.dorvavia.worker.model.resp;

public class PriceDetailBean {
    private String product_num;
    private String product_model;
    private String unit_pirce;

    
	public String getProduct_num() {
		return product_num;
	}


	public void setProduct_num(String product_num) {
		this.product_num = product_num;
	}


	public String getUnit_pirce() {
		return unit_pirce;
	}


	public void setUnit_pirce(String unit_pirce) {
		this.unit_pirce = unit_pirce;
	}


	public String getProduct_model() {
		return product_model;
	}


	public void setProduct_model(String product_model) {
		this.product_model = product_model;
	}


	public PriceDetailBean() {
		
	}
}
