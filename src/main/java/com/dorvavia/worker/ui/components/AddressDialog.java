/*
 * Runs one step of a province, city and district picker, and the step is chosen by comparing the
 * title against fixed literals. The province title lists Constants.provinces, the city title lists
 * the cities of the passed ProvinceBean, and any other title lists the districts of that bean's
 * first city. Every entry is shown as a DistrictBean through the inner AddressAdapter. A tap
 * writes the choice into the ProvinceBean and hands it to the listener, so the steps must run in
 * order: the city step needs a bean with an id, and the district step needs a bean holding at
 * least one city.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.sys.Constants;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

public class AddressDialog extends Dialog {
	private Context context;
	private ClickListenerInterface clickListenerInterface;
	/**
	 * Doubles as the mode switch. Only the two exact literals compared in onCreate select the
	 * province or city step; any other text, including null, selects the district step.
	 */
	private String title;
	/**
	 * Ignored when the province list is built. It is read and then mutated in place in the city
	 * and district steps, so the caller's object receives the choice.
	 */
	private ProvinceBean provinceData;
	public interface ClickListenerInterface {
		void doConfirm(ProvinceBean provinceBean);
	}
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
	public AddressDialog(Context context,String title,ProvinceBean provinceData) {
		super(context, R.style.extraDialog);
		this.context = context;
		this.title = title;
		this.provinceData = provinceData;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(R.layout.address_dialog, null);
		TextView tv_title = view.findViewById(R.id.tv_title);
		tv_title.setText(title);
		view.findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		RecyclerView recyclerView = view.findViewById(R.id.recycler);
		List<DistrictBean> list = new ArrayList<>();
		AddressAdapter adapter;
		if("省份".equals(title)){
			// Provinces and cities are copied into DistrictBean shells that carry only id and
			// name, so one adapter type serves all three steps.
			for(ProvinceBean provinceBean :Constants.provinces){
				DistrictBean districtBean = new DistrictBean();
				districtBean.setId(provinceBean.getId());
				districtBean.setName(provinceBean.getName());
				list.add(districtBean);
			}
			adapter  = new AddressAdapter(R.layout.item_address, list);
		}else if("城市".equals(title)){	//第二个先得到城市
			List<CityBean> cityBeans = Constants.getCityList(provinceData.getId());
			for(CityBean cityBean :cityBeans){
				DistrictBean districtBean = new DistrictBean();
				districtBean.setId(cityBean.getId());
				districtBean.setName(cityBean.getName());
				list.add(districtBean);
			}
			adapter  = new AddressAdapter(R.layout.item_address, list);
		}else{	//第三个得到区域
			// Takes the district list for the id of the bean's first city, which the city step
			// leaves as the only entry; an empty or null city list makes this line throw.
			ArrayList<DistrictBean> districtBeans = Constants.getDistrictList(provinceData.getCityList().get(0).getId());
			adapter  = new AddressAdapter(R.layout.item_address, districtBeans);
		}
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
		mLinearLayoutManager.setAutoMeasureEnabled(true);
		recyclerView.setLayoutManager(mLinearLayoutManager);
		recyclerView.setAdapter(adapter);
		adapter.setItemClickListener(new RecyclerItemClickListener() {
			@Override
			public void onItemClick(View view, Object itemBean) {
				DistrictBean provinceBean = (DistrictBean) itemBean;
				// With no listener set, a tap changes nothing and the dialog stays open, because
				// dismiss sits inside this check.
				if(clickListenerInterface != null){
					if("省份".equals(title)){
						// A fresh bean replaces any passed one and has a null city list, so
						// earlier city or district picks are dropped.
						provinceData = new ProvinceBean();
						provinceData.setId(provinceBean.getId());
						provinceData.setName(provinceBean.getName());
						provinceData.setCityList(null);
					}else if("城市".equals(title)){
						ArrayList<CityBean> arrayList = new ArrayList<>();
						CityBean cityBean = new CityBean();
						cityBean.setName(provinceBean.getName());
						cityBean.setId(provinceBean.getId());
						arrayList.add(cityBean);
						// Replaces the whole city list with just the chosen city, which later
						// makes it the first city read by the district step.
						provinceData.setCityList(arrayList);
					}else{
						ArrayList<DistrictBean> districtList = new ArrayList<>();
						DistrictBean districtBean = new DistrictBean();
						districtBean.setName(provinceBean.getName());
						districtBean.setId(provinceBean.getId());
						districtList.add(districtBean);
						// The chosen district is stored as the first city's district list through
						// setCityList on the CityBean.
						provinceData.getCityList().get(0).setCityList(districtList);
					}
					clickListenerInterface.doConfirm(provinceData);
					dismiss();
				}
			}
		});
		addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Non-static inner adapter. Each row binds the name to tv_address and forwards taps, together
	 * with the row's bean, to the item click listener set by onCreate.
	 */
	public class AddressAdapter extends BaseQuickAdapter<DistrictBean, BaseViewHolder> {
		private RecyclerItemClickListener itemClickListener;

		public AddressAdapter(@LayoutRes int layoutResId, @Nullable List<DistrictBean> data) {
			super(layoutResId, data);
		}
		public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
			this.itemClickListener = itemClickListener;
		}
		@Override
		protected void convert(BaseViewHolder helper, DistrictBean itemBean) {
			TextView tv_address = (TextView)helper.getView(R.id.tv_address);
			tv_address.setText(itemBean.getName());
			helper.getView(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(itemClickListener != null){
						itemClickListener.onItemClick(v,itemBean);
					}
				}
			});
		}
	}
}
