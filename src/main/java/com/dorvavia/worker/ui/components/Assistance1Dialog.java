/*
 * First step of sharing an order with teammates. It shows the order's id, task, address, time and
 * price, lays out one toggle chip per entry in Constants.myTeamMemberList, and collects a price
 * from an input field. Tapping a chip adds or removes that member from myTeamMemberList and
 * updates the shown count. Confirm checks that at least one member is chosen and that the price
 * text parses as a double, then passes both to the listener. Cancel only forwards to the listener,
 * and neither button dismisses the dialog.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.model.resp.TeamMemberBean;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.MoneyEdit;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.ArrayList;
import java.util.List;

public class Assistance1Dialog extends Dialog {
	private Context context;
	private ClickListenerInterface clickListenerInterface;
	private EditText et_team;//已选的人数
	private EditText et_price;//大师抽成
	private TextView tv_number; //订单号
	private TextView tv_task; //工单信息
	private TextView tv_address;
	private TextView tv_time;
	private TextView tv_price;
	private OrderBean orderBean;
	private LinearLayout layout_team;//团队成员

	/**
	 * Holds the members toggled on in this dialog. This same list object is handed to doConfirm,
	 * so toggles made after confirming change what the listener received.
	 */
	private List<TeamMemberBean> myTeamMemberList = new ArrayList<>();//选择的团队
	public interface ClickListenerInterface {
		void doConfirm(List<TeamMemberBean> teamMembers , double price);
		void doCancel();
	}
	public Assistance1Dialog(Context context,OrderBean orderBean) {
		super(context, R.style.extraDialog);
		this.context = context;
		this.orderBean = orderBean;
	}
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(R.layout.assistance1_dialog, null);
		et_team = view.findViewById(R.id.et_team);
		et_price = view.findViewById(R.id.et_price);
		MoneyEdit.setPricePoint(et_price);
		tv_number = view.findViewById(R.id.tv_number);
		tv_task = view.findViewById(R.id.tv_task);
		tv_address = view.findViewById(R.id.tv_address);
		tv_time = view.findViewById(R.id.tv_time);
		tv_price = view.findViewById(R.id.tv_price);

		layout_team = view.findViewById(R.id.layout_team);


		ImageView negativeButton = view.findViewById(R.id.negativeButton);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListenerInterface != null){
					clickListenerInterface.doCancel();
				}
			}
		});
		TextView positiveButton = view.findViewById(R.id.positiveButton);
		positiveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The checks run in order: a missing member selection is reported before an empty
				// price, and only after both pass is the text parsed.
				String para_price = et_price.getText().toString();
				if (myTeamMemberList.isEmpty()) {
					ShowMessage.showToast(context,"请选择队友");
				}else if(TextUtils.isEmpty(para_price)){
					ShowMessage.showToast(context,"请输入订单报价");
				}else{
					// The catch wraps the listener call as well as parseDouble, so any exception
					// thrown from doConfirm also shows the invalid-price toast.
					try {
						if(clickListenerInterface != null){
							clickListenerInterface.doConfirm(myTeamMemberList ,Double.parseDouble(para_price));
						}
					}catch (Exception e){
						ShowMessage.showToast(context,"请输入正确的订单报价");
					}
				}
			}
		});
		tv_number.setText(orderBean.getOrder_id());
		tv_task.setText(orderBean.getWorktask());
		tv_address.setText(orderBean.getClient_addr());
		tv_time.setText(orderBean.getReservation_time());
		tv_price.setText(orderBean.getOrder_pirce());
		addTeam();
		addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	private void addTeam(){
		// Clearing first keeps a repeated call from stacking duplicate chips; the selection list
		// itself is not reset here.
		layout_team.removeAllViews();
		for (int i = 0; i < Constants.myTeamMemberList.size(); i++) {
			View v = LayoutInflater.from(context).inflate(R.layout.assignment_textview, null);
			final TextView tv = v.findViewById(R.id.textView);
			tv.setText(Constants.myTeamMemberList.get(i).getUser_name());
			tv.setTextColor(context.getResources().getColor(R.color.text_555555));
			tv.setBackground(context.getResources().getDrawable(R.drawable.shape_reat_gray));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
			// The tag carries the member bean, so the click handler can recover it from the
			// clicked view.
			tv.setTag(Constants.myTeamMemberList.get(i));
			layout_team.addView(v);
			tv.setOnClickListener(new View.OnClickListener() {//单机事件
				@Override
				public void onClick(View view) {
					TeamMemberBean data = (TeamMemberBean)view.getTag();
					TextView t1 = (TextView)view;
					// Each tap flips the chip. A selected member is removed and styled gray with
					// dark text; an unselected one is added and styled blue with white text. The
					// contains and remove calls follow TeamMemberBean's equals.
					if(myTeamMemberList.contains(data)){
						t1.setTextColor(context.getResources().getColor(R.color.text_555555));
						myTeamMemberList.remove(data);
						tv.setBackground(context.getResources().getDrawable(R.drawable.shape_reat_gray));
					}else{
						t1.setTextColor(context.getResources().getColor(R.color.white));
						myTeamMemberList.add(data);
						tv.setBackground(context.getResources().getDrawable(R.drawable.shape_reat_solid_blue));
					}
					// Example: selecting two chips and then deselecting one leaves the count field
					// at 1.
					et_team.setText(myTeamMemberList.size()+"");
				}
			});
		}
	}
}
