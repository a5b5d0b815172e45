/*
 * Lists assist requests as rows with order number, task, price, address and time. Each row's
 * assist button opens a confirm dialog. Confirming reports acceptance to the
 * AssistMessageListener. Choosing cancel opens a second dialog that asks for an abandon reason and
 * reports a refusal with that reason. The two dialogs share state through the myAssistOrderDialog
 * field, so the reason dialog can close the first one.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.AssistMessageListener;
import com.dorvavia.worker.model.resp.AssistOrderBean;
import com.dorvavia.worker.ui.components.AbandonReasonDialog;
import com.dorvavia.worker.ui.components.AssistOrderDialog;

import java.util.List;

public class AssistMessageAdapter  extends BaseQuickAdapter<AssistOrderBean,BaseViewHolder> {
    private Context context;
    private AssistMessageListener itemClickListener;
    private SimpleDraweeView simpleDraweeView;
    public AssistMessageAdapter(Context context, @LayoutRes int layoutResId ,@Nullable List<AssistOrderBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    public void setItemClickListener(AssistMessageListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AssistOrderBean itemBean) {


        // The price is shown exactly as received, with no currency prefix or empty fallback.
        helper.setText(R.id.tv_number, itemBean.getORDER_ID())
                .setText(R.id.tv_task, itemBean.getWorktask())
                .setText(R.id.tv_price, itemBean.getOrder_pirce())
                .setText(R.id.tv_address, itemBean.getClient_addr())
                .setText(R.id.tv_time, itemBean.getReservation_time())
        ;

        helper.getView(R.id.btn_assist).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAssistOrderDialog(itemBean);
            }
        });
    }

    /**
     * Holds the most recently opened assist dialog. The reason dialog's confirm dismisses whatever
     * this field holds when it runs.
     */
    AssistOrderDialog myAssistOrderDialog;
    /**
     * The dialog can be closed only through its own buttons, because back-press cancel and outside
     * touches are turned off.
     */
    private void showAssistOrderDialog(AssistOrderBean itemBean) {
        myAssistOrderDialog = new AssistOrderDialog(context);
        myAssistOrderDialog.setClicklistener(new AssistOrderDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                if (itemClickListener != null) {
                    itemClickListener.onItemYes(itemBean);
                }
                myAssistOrderDialog.dismiss();
            }

            // Cancel leaves the assist dialog open underneath and opens the reason dialog on top.
            @Override
            public void doCancel() {
                showAbandonReasonDialog(itemBean);
            }

            @Override
            public void doClose() {
                myAssistOrderDialog.dismiss();
            }
        });
        myAssistOrderDialog.setCancelable(false);
        myAssistOrderDialog.setCanceledOnTouchOutside(false);
        myAssistOrderDialog.show();
    }


    private void showAbandonReasonDialog(AssistOrderBean itemBean) {
        final AbandonReasonDialog myAbandonReasonDialog = new AbandonReasonDialog(context);
        myAbandonReasonDialog.setClicklistener(new AbandonReasonDialog.ClickListenerInterface() {
            // A confirmed reason reports the refusal and then closes both dialogs.
            @Override
            public void doConfirm(String reason) {
                if (itemClickListener != null) {
                    itemClickListener.onItemNo(itemBean, reason);
                }
                myAbandonReasonDialog.dismiss();
                myAssistOrderDialog.dismiss();
            }

            // Cancelling the reason closes only that dialog, which returns the user to the assist
            // dialog.
            @Override
            public void doCancel() {
                myAbandonReasonDialog.dismiss();
            }
        });
        myAbandonReasonDialog.setCancelable(false);
        myAbandonReasonDialog.setCanceledOnTouchOutside(false);
        myAbandonReasonDialog.show();
    }



}
