/*
 * Binds service orders to rows showing order fields, an optional source badge and a status label.
 * The label's text and background, and whether the action buttons appear, depend on the order
 * status code. Row taps and the abandon, appointment-time and photo buttons pass the order to an
 * optional ServiceItemListener. The address copy button puts the client address on the system
 * clipboard through the stored Context. The adapter keeps no state besides the context and the
 * listener.
 */
package com.dorvavia.worker.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.ServiceItemListener;
import com.dorvavia.worker.model.resp.ServiceBean;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.List;

public class ServiceAdapter extends BaseMultiItemQuickAdapter<ServiceBean, BaseViewHolder> {
    /**
     * The copy button reaches the clipboard service and the toast through this context, so it must
     * be non-null by the time that button is tapped.
     */
    private Context             context                 = null;

    private ServiceItemListener serviceItemListener;

    public ServiceAdapter(Context context, @Nullable List<ServiceBean> data) {
        super(data);
        addItemType(0, R.layout.item_service);
        this.context = context;
    }

    public void setServiceItemListener(ServiceItemListener serviceItemListener) {
        this.serviceItemListener = serviceItemListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ServiceBean item) {
        // An empty or null price shows as "¥0.00"; otherwise the raw string gets a "¥" prefix, so
        // "120" becomes "¥120".
        helper.setText(R.id.tv_number, item.getOrder_id())
                .setText(R.id.tv_task, item.getWorktask())
                .setText(R.id.tv_price, TextUtils.isEmpty(item.getOrder_pirce()) ? "¥0.00" : "¥" + item.getOrder_pirce())
                .setText(R.id.tv_owner, item.getClient_name())
                .setText(R.id.tv_address, item.getClient_addr())
                .setText(R.id.tv_make_time, item.getReservation_time())
                .setText(R.id.tv_remark, item.getOrder_detail());
        TextView tv_source = helper.getView(R.id.tv_source);
        // The badge shows the raw source text and is hidden when that text is empty. Two specific
        // source names each get their own background, and every other value shares a default one.
        if (!TextUtils.isEmpty(item.getOrder_user_type())){
            tv_source.setText(item.getOrder_user_type());
            tv_source.setVisibility(View.VISIBLE);
            if ("苏宁".equals(item.getOrder_user_type())){
                tv_source.setBackgroundResource(R.drawable.shape_corner35);
            }else if ("京东".equals(item.getOrder_user_type())){
                tv_source.setBackgroundResource(R.drawable.shape_corner18);
            }else {
                tv_source.setBackgroundResource(R.drawable.shape_corner54);
            }
        }else {
            tv_source.setVisibility(View.GONE);
        }
        // The time button's label is set only in the branches that show the button row. The hidden
        // branches leave whatever text the recycled view last had.
        TextView btn_make_time =  helper.getView(R.id.btn_make_time);
        //10-放弃
        if ("10".equals(item.getOrder_status())) {
            // Status codes are compared as exact strings. Any code not matched below, including
            // null, falls through to the last branch.
            helper.setGone(R.id.rl_btns, false);
            helper.setText(R.id.tv_state, "已放弃");
            helper.setBackgroundRes(R.id.tv_state, R.drawable.ico_static_4);
        //5-竣工
        }else if ("5".equals(item.getOrder_status())){
            helper.setGone(R.id.rl_btns, false);
            helper.setText(R.id.tv_state, "已完成");
            helper.setBackgroundRes(R.id.tv_state, R.drawable.ico_static_4);
        //12-改约
        } else if ("12".equals(item.getOrder_status())) {
            // Rescheduled and on-site orders label the time button for changing an existing
            // appointment.
            btn_make_time.setText("改约时间");
            helper.setGone(R.id.rl_btns, true);
            helper.setText(R.id.tv_state, "已预约");
            helper.setBackgroundRes(R.id.tv_state, R.drawable.ico_static_1);
        //4-上门
        } else if ("4".equals(item.getOrder_status())){
            btn_make_time.setText("改约时间");
            helper.setGone(R.id.rl_btns, true);
            helper.setText(R.id.tv_state, "已上门");
            helper.setBackgroundRes(R.id.tv_state, R.drawable.ico_static_3);
        //其余-接单
        } else {
            // Every other status labels the same button for booking a first appointment time.
            btn_make_time.setText("预约时间");
            helper.setGone(R.id.rl_btns, true);
            helper.setText(R.id.tv_state, "已接单");
            helper.setBackgroundRes(R.id.tv_state, R.drawable.ico_static_2);
        }
        helper.getView(R.id.tv_address_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the client address as plain text under a fixed clip label.
                ClipData clip = ClipData.newPlainText("Label", item.getClient_addr());
                clipboard.setPrimaryClip(clip);
                ShowMessage.showToast(context, "地址已复制到系统剪贴板");
            }
        });
        //  选项监听
        helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceItemListener != null) {
                    // Taps anywhere on the root view open the order details; the buttons below
                    // have their own handlers.
                    serviceItemListener.onItemDetail(item);
                }
            }
        });
        // 功能键监听
        helper.getView(R.id.btn_abandon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceItemListener != null) {
                    serviceItemListener.onItemAbandon(item);
                }
            }
        });

        helper.getView(R.id.btn_make_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceItemListener != null) {
                    // The same handler serves booking and rescheduling; the label set in the
                    // status chain is the only difference the user sees.
                    serviceItemListener.onMakeTime(item);
                }
            }
        });

        helper.getView(R.id.btn_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (serviceItemListener != null) {
                    serviceItemListener.onItemPhoto(item);
                }
            }
        });
    }
}
