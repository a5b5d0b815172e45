/*
 * Lists the hang-up reasons from Constants.serviceHangupReasonList as a single-choice list. It
 * reports the chosen reason's code_value, or a cancel, to a ClickListenerInterface. Neither button
 * dismisses the dialog, so closing it is left to the listener.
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

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.SingleAdapter;
import com.dorvavia.worker.sys.Constants;

public class HangReasonDialog extends Dialog {
    private Context context;
    private SingleAdapter mAdapter;
    private ClickListenerInterface clickListenerInterface;
    private RecyclerView mRecyclerView;

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public HangReasonDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mRootView = LayoutInflater.from(context).inflate(R.layout.hang_reason_dialog, null);
        // 返回
        mRootView.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });
        // 确定
        mRootView.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is built from the same list, so the selected position indexes
                // straight into it. The lookup runs even when no listener is set.
                int position = mAdapter.getSingle();
                String code = Constants.serviceHangupReasonList.get(position).getCode_value();
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm(code);
                }
            }
        });
        // 列表
        mRecyclerView = mRootView.findViewById(R.id.recycler_list);
        // The rows come from the same shared list that the confirm button reads codes from.
        mAdapter = new SingleAdapter(R.layout.item_singe, Constants.serviceHangupReasonList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Auto-measure lets the RecyclerView size itself to its rows inside the wrapped-height
        // dialog.
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        // Full width and wrapped height are set here, because the layout was inflated without a
        // parent.
        addContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    /**
     * Leaving the listener unset makes both buttons do nothing.
     */
    public interface ClickListenerInterface {
        void doConfirm(String code);
        void doCancel();
    }
}
