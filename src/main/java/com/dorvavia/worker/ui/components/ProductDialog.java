/*
 * Dialog that lists the products of one TypeBean and reports the picked one. onCreate fills a
 * RecyclerView with a ProductAdapter over getProducts(). Confirm reads the adapter's single
 * selection as an index into that same list and passes the product to the listener, together with
 * the index stored by setIndex. Neither button dismisses the dialog; the listener must do that.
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
import com.dorvavia.worker.adapter.ProductAdapter;
import com.dorvavia.worker.model.resp.TypeBean;

public class ProductDialog extends Dialog {

    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doConfirm(int index, TypeBean bean);

        void doCancel();
    }


    private RecyclerView mRecyclerView;
    private ProductAdapter mAdapter;
    private TypeBean mTypeBean;
    /**
     * Value handed back unchanged in doConfirm. It is 0 unless setIndex is called before confirm.
     */
    private int index;

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    /**
     * typeBean must be non-null with a product list by the time onCreate runs, since both the
     * adapter and confirm read getProducts().
     */
    public ProductDialog(Context context, TypeBean typeBean) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.mTypeBean = typeBean;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(context).inflate(R.layout.product_dialog, null);

        ((TextView)view.findViewById(R.id.message)).setText("安装种类选择");
        final View reject = view.findViewById(R.id.negativeButton);
        reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListenerInterface != null){
                    clickListenerInterface.doCancel();
                }
            }
        });
        final View submit = view.findViewById(R.id.positiveButton);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSingle is used directly as a position in getProducts(), so the adapter and
                // this lookup must share the same list order.
                int pos = mAdapter.getSingle();

                TypeBean typeBean = mTypeBean.getProducts().get(pos);
                // With no listener set, confirm and cancel do nothing at all.
                if (clickListenerInterface != null) {
                    clickListenerInterface.doConfirm(index, typeBean);
                }
            }
        });
        mRecyclerView = view.findViewById(R.id.recycler_list);
        mAdapter = new ProductAdapter(R.layout.item_singe, mTypeBean.getProducts());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Auto-measure lets the list size itself to its items inside the wrap-content dialog.
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        addContentView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    public void setIndex(int index) {
        this.index = index;
    }

}
