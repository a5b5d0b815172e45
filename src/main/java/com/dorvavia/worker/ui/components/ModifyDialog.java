/*
 * Builds a reason list and a text box in onCreate and hands both to a ClickListenerInterface on
 * confirm. The reason rows come from the shared Constants.serviceChangeReasonList, which must be
 * filled before the dialog is first shown, because the adapter is built from that list only once,
 * when the views are created.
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
import android.widget.EditText;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.SingleAdapter;
import com.dorvavia.worker.sys.Constants;

/**
 * Changes the order information: one reason from Constants.serviceChangeReasonList plus a free
 * text. Confirm reports the reason's code value and the text. Neither button dismisses the
 * dialog, so that is up to the listener.
 */
public class ModifyDialog extends Dialog {
    private Context context;
    private SingleAdapter mAdapter;
    private EditText et_content;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(String type, String content);
        void doCancel();
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public ModifyDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root's own layout params are dropped; addContentView
        // at the end gives it full width and wrapped height.
        View view = LayoutInflater.from(context).inflate(R.layout.modify_dialog, null);
        et_content = view.findViewById(R.id.et_content);
        view.findViewById(R.id.btn_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });
        // Reads the selection at tap time, so mAdapter.getSingle() must return an index inside
        // serviceChangeReasonList, and the value sent is that entry's code value.
        view.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter was built from the same list, so the chosen index maps back to the
                // row shown.
                String type = Constants.serviceChangeReasonList.get(mAdapter.getSingle()).getCode_value();
                if (clickListenerInterface != null) {
                    // The typed text is passed as it is, possibly empty; any check on it is left
                    // to the listener.
                    clickListenerInterface.doConfirm(type, et_content.getText().toString());
                }
            }
        });
        RecyclerView mRecyclerView = view.findViewById(R.id.recycler_list);
        mAdapter = new SingleAdapter(R.layout.item_singe, Constants.serviceChangeReasonList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // Auto-measure lets the list size itself to its rows inside the wrap-content dialog.
        manager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);
        addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
