/*
 * Shows a dialog with three controls: a close icon, a cancel text and a confirm text. Each one
 * only forwards its tap to the matching listener method. None of them dismisses the dialog, so
 * closing and any follow-up work are up to the listener, and taps do nothing when no listener has
 * been set.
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

public class AssistOrderDialog extends Dialog {
	private Context context;
	private ClickListenerInterface clickListenerInterface;
	public interface ClickListenerInterface {
		void doClose();
		void doCancel();
		void doConfirm();
	}
	public void setClicklistener(ClickListenerInterface clickListenerInterface) {
		this.clickListenerInterface = clickListenerInterface;
	}
	public AssistOrderDialog(Context context) {
		super(context, R.style.extraDialog);
		this.context = context;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent; addContentView below gives it full width and wrap-content
		// height.
		View view = LayoutInflater.from(context).inflate(R.layout.assist_order_dialog, null);

		// The close icon and the cancel text map to separate callbacks, doClose and doCancel, so a
		// listener can tell them apart.
		ImageView negativeButton = view.findViewById(R.id.negativeButton);
		negativeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListenerInterface != null){
					clickListenerInterface.doClose();
				}
			}
		});
		TextView tv_Cancel = view.findViewById(R.id.tv_Cancel);
		tv_Cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListenerInterface != null){
					clickListenerInterface.doCancel();
				}
			}
		});
		TextView tv_Confirm = view.findViewById(R.id.tv_Confirm);
		tv_Confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(clickListenerInterface != null){
					clickListenerInterface.doConfirm();
				}
			}
		});

		addContentView(view,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
