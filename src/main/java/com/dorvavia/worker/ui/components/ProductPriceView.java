/*
 * Inflates a price line and a description line into this RelativeLayout, putting a yuan sign
 * before the price and recoloring either text only when a non-zero color is given.
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvavia.worker.R;

public class ProductPriceView extends RelativeLayout{

	private Context context;

	TextView tv_price;
	TextView tv_dest;

	String price = "";
	String dest = "";
	/**
	 * 0 means keep the layout's own color, so a color value of 0 cannot be applied through these
	 * fields.
	 */
	int priceColor = 0;
	int destColor = 0;

	public ProductPriceView(Context context,String price,int priceColor,String dest,int destColor) {
		super(context);
		this.context = context;
		this.price = price;
		this.priceColor = priceColor;
		this.dest = dest;
		this.destColor = destColor;
		initViews();
	}
	public ProductPriceView(Context context,String price,String dest) {
		super(context);
		this.context = context;
		this.price = price;
		this.dest = dest;
		initViews();
	}

	private void initViews() {
		LayoutInflater inflat = LayoutInflater.from(context);
		View view = inflat.inflate(R.layout.layout_product_price,
				this, true);

		tv_price = view.findViewById(R.id.tv_price);
		tv_dest = view.findViewById(R.id.tv_dest);

		// String concatenation gives "¥12.5" for "12.5" and "¥null" for a null price.
		tv_price.setText("¥" + price);
		tv_dest.setText(dest);

		if(priceColor != 0)
			tv_price.setTextColor(priceColor);
		if(destColor != 0)
			tv_dest.setTextColor(destColor);
	}

	/**
	 * Replaces both texts after construction; colors set earlier stay in place.
	 */
	public void setText(String price,String dest) {
		this.price = price;
		this.dest = dest;

		tv_price.setText("¥" + price);
		tv_dest.setText(dest);
	}

}
