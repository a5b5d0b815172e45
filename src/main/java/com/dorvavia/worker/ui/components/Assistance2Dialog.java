/*
 * Second step of sharing an order. It shows the order fields, the current user as leader, the
 * chosen members and the per-member price, and derives the leader's income as the order price
 * minus the member count times that price. Confirm re-reads the displayed leader income and stops
 * on a negative or unparsable value; otherwise it passes the unchanged member list and price to
 * the listener. The close icon and the back text forward to doCancel and doLast, and nothing here
 * dismisses the dialog.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.model.resp.TeamMemberBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.List;

public class Assistance2Dialog extends Dialog {
	private Context context;
	private ClickListenerInterface clickListenerInterface;
	private TextView et_team;//已选的人数
	private TextView et_price;//订单报价
	private TextView tv_number; //订单号
	private TextView tv_task; //工单信息
	private TextView tv_address;
	private TextView tv_time;
	private TextView tv_price;
	private TextView tv_team;//已选队友
	private TextView tv_caption;//队长名
	private TextView et_team_price;//每个队员的抽成
	private OrderBean orderBean;
	private TextView et_caption_price;//队长的收入
	private List<TeamMemberBean> teamMemberList;
	/**
	 * Per-member amount from the previous step. It is shown and returned as given and is never
	 * edited here.
	 */
	private double price;

	public interface ClickListenerInterface {
		void doConfirm(List<TeamMemberBean> teamList , double price);
		void doCancel();
		void doLast();
	}
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
	public Assistance2Dialog(Context context,OrderBean orderBean,List<TeamMemberBean> teamMemberList,double price) {
		super(context, R.style.extraDialog);
		this.context = context;
		this.orderBean = orderBean;
		this.teamMemberList = teamMemberList;
		this.price = price;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(R.layout.assistance2_dialog, null);

		tv_caption = view.findViewById(R.id.tv_caption);
		et_team = view.findViewById(R.id.et_team);
		et_price = view.findViewById(R.id.et_price);
		tv_number = view.findViewById(R.id.tv_number);
		tv_task = view.findViewById(R.id.tv_task);
		tv_address = view.findViewById(R.id.tv_address);
		tv_time = view.findViewById(R.id.tv_time);
		tv_price = view.findViewById(R.id.tv_price);
		et_team_price = view.findViewById(R.id.et_team_price);
		et_caption_price = view.findViewById(R.id.et_caption_price);
		tv_team = view.findViewById(R.id.tv_team);

		// Reads Constants.userBean directly, so a current user must be set before the dialog is
		// created.
		tv_caption.setText(Constants.userBean.getUser_name());
		ImageView negativeButton = view.findViewById(R.id.negativeButton);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListenerInterface != null){
					clickListenerInterface.doCancel();
				}
			}
		});
		TextView tv_last = view.findViewById(R.id.tv_last);
		tv_last.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListenerInterface != null){
					clickListenerInterface.doLast();
				}
			}
		});
		TextView positiveButton = view.findViewById(R.id.positiveButton);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					// Parses the text shown in et_caption_price rather than recomputing it. Zero
					// passes here, while a negative value or unparsable text stops the confirm.
					double caption_price = Double.parseDouble(et_caption_price.getText().toString());
					if(caption_price < 0 ){
						ShowMessage.showToast(context,"当前队长收入为"+caption_price);
						return;
					}
				}catch (Exception e){
					ShowMessage.showToast(context,"当前队长收入不合法");
					return;
				}

				if(clickListenerInterface != null){
					clickListenerInterface.doConfirm(teamMemberList,price);
				}
			}
		});

		addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		tv_number.setText(orderBean.getOrder_id());
		tv_task.setText(orderBean.getWorktask());
		tv_address.setText(orderBean.getClient_addr());
		tv_time.setText(orderBean.getReservation_time());
		// Only the displayed price gets the currency suffix; the raw order price string is what
		// gets parsed below.
		tv_price.setText(orderBean.getOrder_pirce()+"元");
		et_team.setText(teamMemberList.size()+"");
		et_team_price.setText(price+"");
		// If the order price text does not parse, this code leaves the leader income field unset,
		// and the confirm check later parses whatever text that field holds.
		try {
			double order_price = Double.parseDouble(orderBean.getOrder_pirce());
			// Example: an order price of 300 with two members at 50 each gives 300 - 2 * 50 = 200
			// for the leader.
			double caption_price = order_price - teamMemberList.size() * price;
			et_caption_price.setText(caption_price+"");

			// A zero or negative result shows a toast; the member names below are still filled.
			if(caption_price <= 0){
				ShowMessage.showToast(context,"当前队长收入为"+caption_price);
			}
		}catch (Exception e){
		}
		// Builds a comma-separated name list with no trailing comma, so two members give "A,B"; an
		// empty member list leaves the field blank.
		String member = "";
		for (int i = 0; i < teamMemberList.size(); i++) {
			member += teamMemberList.get(i).getUser_name();
			if(i != teamMemberList.size() -1){
				member += ",";
			}
		}
		tv_team.setText(member);
	}
}
