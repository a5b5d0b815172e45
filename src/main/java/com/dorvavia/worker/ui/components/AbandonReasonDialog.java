/*
 * Shows a list of abandon reasons in a dialog and reports the code value of the chosen one to a
 * listener. The isAssigne flag picks which of two shared reason lists in Constants backs the
 * adapter and also the confirm lookup, so the adapter's selected index is read against the list it
 * was built from. Neither button dismisses the dialog; closing is left to the listener.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.SingleAdapter;
import com.dorvavia.worker.sys.Constants;

public class AbandonReasonDialog extends Dialog {
	private Context context;
	private RecyclerView mRecyclerView;
	private SingleAdapter mAdapter;
	/**
	 * Set once in the constructor. True selects the assign reason list; false, which the
	 * one-argument constructor uses, selects the general list.
	 */
	private boolean isAssigne;
	private ClickListenerInterface clickListenerInterface;

	public interface ClickListenerInterface {
		 void doConfirm(String info);
		 void doCancel();
	}
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
	public AbandonReasonDialog(Context context) {
		super(context, R.style.extraDialog);
		this.context = context;
		this.isAssigne = false;
	}
	public AbandonReasonDialog(Context context,boolean isAssigne) {
		super(context, R.style.extraDialog);
		this.context = context;
		this.isAssigne = isAssigne;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated with no parent, so addContentView at the end supplies its root
		// layout params.
		View view = LayoutInflater.from(context).inflate(R.layout.hang_reason_dialog, null);
		TextView textView = view.findViewById(R.id.message);
		textView.setText("放弃原因");
		view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (clickListenerInterface != null){
					clickListenerInterface.doCancel();
				}
			}
		});
		view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// getSingle() is used as an index into the same Constants list the adapter was
				// built with in onCreate. List.get throws if that index falls outside the list,
				// for example when the list is empty.
				int single = mAdapter.getSingle();
				String reason_id = isAssigne ? Constants.serviceGiveupReasonAssignList.get(single).getCode_value()
						: Constants.serviceGiveupReasonList.get(single).getCode_value();
				if (clickListenerInterface != null){
					clickListenerInterface.doConfirm(reason_id);
				}
			}
		});
		mRecyclerView = view.findViewById(R.id.recycler_list);
		// Both branches use the same item layout; only the backing list differs, and it must match
		// the list read in the confirm handler.
		if(isAssigne){
			mAdapter = new SingleAdapter(R.layout.item_reason, Constants.serviceGiveupReasonAssignList);
		}else{
			mAdapter = new SingleAdapter(R.layout.item_reason, Constants.serviceGiveupReasonList);
		}
		LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
		// Lets the RecyclerView size itself to its items, so the list can take their height inside
		// the wrap-content content view.
		mLinearLayoutManager.setAutoMeasureEnabled(true);
		mRecyclerView.setLayoutManager(mLinearLayoutManager);
		mRecyclerView.setAdapter(mAdapter);
		addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
