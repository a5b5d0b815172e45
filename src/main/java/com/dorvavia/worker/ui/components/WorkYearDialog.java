/*
 * Shows a dialog listing work-year options from the shared Constants list and reports the user's
 * pick to a listener. onCreate inflates the layout, sets a fixed title, binds a single-choice
 * adapter to the list and wires the cancel and confirm buttons. On confirm, the adapter's selected
 * position is looked up in that same shared list, and the bean is passed back with the caller's
 * stored index. Set the listener and index before the buttons are tapped.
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
import com.dorvavia.worker.adapter.WrkYearAdapter;
import com.dorvavia.worker.model.resp.WorkYearBean;
import com.dorvavia.worker.sys.Constants;

public class WorkYearDialog extends Dialog {
    private Context context;

    private RecyclerView mRecyclerView;
    private WrkYearAdapter mAdapter;

    public void setClicklistener(ClickListenerInterface clicklistener) {
        this.clickListenerInterface = clicklistener;
    }

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doCancel();
        void doConfirm(int  index, WorkYearBean bean);
    }


    public WorkYearDialog(Context context) {
        super(context, R.style.extraDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.product_dialog, null);
        TextView message = view.findViewById(R.id.message);
        message.setText("工作年限选择");
        view.findViewById(R.id.negativeButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing, and no button here calls dismiss.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doCancel();
                }
            }
        });

        view.findViewById(R.id.positiveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position indexes the same shared list the adapter was built on, so that list
                // must not change while the dialog is open.
                int selPosition = mAdapter.getSingle();
                WorkYearBean bean = Constants.myWorkYearBeanList.get(selPosition);
                if (clickListenerInterface != null) {
                    // index is whatever setIndex last stored, or 0 if it was never called.
                    clickListenerInterface.doConfirm(index, bean);
                }
            }
        });

        mRecyclerView = view.findViewById(R.id.recycler_list);
        mAdapter = new WrkYearAdapter(R.layout.item_singe, Constants.myWorkYearBeanList);

        LinearLayoutManager mManager = new LinearLayoutManager(context);
        // Lets the list size itself to its rows inside the wrap-content dialog.
        mManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(mManager);
       mRecyclerView.setAdapter(mAdapter);
        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Opaque to this class; it is only passed back through doConfirm.
     */
    private int index;

    public void setIndex(int index) {
        this.index = index;
    }
}
