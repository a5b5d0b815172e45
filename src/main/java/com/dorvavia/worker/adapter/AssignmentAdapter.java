/*
 * Shows assigned orders as expandable cards, each with a live countdown to a deadline one day
 * after the assign time. convert fills the summary fields and a source badge. When the card is
 * expanded, it also rebuilds the product, price plan and picture sections through ShowDetail.
 * Countdown timers are kept in countDownMap, keyed by the hash code of the countdown TextView.
 * Each bind cancels the timer left on that view before starting a new one. cancelAllTimers stops
 * every timer recorded. Accept and abandon taps, and picture taps in addImage, go to the
 * AssignmentItemListener.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.AssignmentItemListener;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.model.resp.OrderPriceBean;
import com.dorvavia.worker.model.resp.ProductPriceBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.utils.TimeTools;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AssignmentAdapter extends BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder> {
    private Context context = null;

    /**
     * Keyed by the hash code of the countdown TextView, not by order. A recycled row therefore
     * finds the timer an earlier order started on the same view.
     */
    private SparseArray<CountDownTimer> countDownMap;

    private AssignmentItemListener assignmentItemListener;

    public void setAssignmentItemListener(AssignmentItemListener assignmentItemListener) {
        this.assignmentItemListener = assignmentItemListener;
    }

    public AssignmentAdapter(Context context, @Nullable List<OrderBean> data) {
        super(data);
        addItemType(0, R.layout.item_assignment);
        this.context = context;
        countDownMap = new SparseArray<>();
    }

    /**
     * Only cancels the timers; the map keeps its entries. Cancelling a timer that has already
     * finished or been cancelled does nothing.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        int size = countDownMap.size();
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderBean item) {
        // A null or empty price shows as ¥0.00 instead of "¥null" or a bare ¥.
        String order_pirce="¥0.00";
        if (TextUtils.isEmpty(item.getOrder_pirce())){
            order_pirce="¥0.00";
        }else{
            order_pirce="¥"+item.getOrder_pirce();
        }

        helper.setText(R.id.tv_number, item.getOrder_id())
                .setText(R.id.tv_task, item.getWorktask())
                .setText(R.id.tv_price,order_pirce)
                .setText(R.id.tv_address, item.getClient_addr())
                .setText(R.id.tv_make_time, item.getReservation_time())
                .setText(R.id.tv_remark, item.getOrder_detail());

        TextView tv_source= (TextView) helper.getView(R.id.tv_source);

        // The source text is shown as a badge. 苏宁 and 京东 each get their own shape background, and
        // every other non-empty source shares a third. With no source, the badge is hidden.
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
        }else{
            tv_source.setVisibility(View.GONE);
        }
        ImageView img_arw = (ImageView)helper.getView(R.id.img_arw);
        TextView tv_arw = (TextView)helper.getView(R.id.tv_arw);
        // Toggling flips the flag stored on the bean, so the state survives recycling. It then
        // redraws the whole list, and the next convert shows or hides the details.
        helper.getView(R.id.ll_arw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isDeplay=!item.isDeplay;
                notifyDataSetChanged();
            }
        });

        // The detail views are rebuilt on every bind while a card is expanded, because the row may
        // have been showing another order.
        if(item.isDeplay) {
            helper.setGone(R.id.layout_detail, true);
            img_arw.setImageResource( R.drawable.ico_arrow_down);
            tv_arw.setText("收起详情");
            ShowDetail(item,(LinearLayout)helper.getView(R.id.ll_product_parameter),(LinearLayout)helper.getView(R.id.ll_price_plan),(LinearLayout)helper.getView(R.id.ll_product_pic),(LinearLayout)helper.getView(R.id.hsv_pic));
        } else {
            helper.setGone(R.id.layout_detail,false);
            img_arw.setImageResource( R.drawable.ico_arrow_up);
            tv_arw.setText("安装详情");
        }

        // The timer for this view is looked up by hashCode before a new one starts. Without that,
        // an old timer would keep writing another order's time into this recycled view.
        final TextView tv_countdown = helper.getView(R.id.tv_countdown);
        {
            //检查有无计时线程未清
            CountDownTimer countDownTimer = countDownMap.get(tv_countdown.hashCode());
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }


        try {
            // The deadline is the assign time plus one calendar day. For example, if assign_time
            // is 2000-01-01 10:00:00, the countdown runs until 2000-01-02 10:00:00.
            Date date = TimeTools.stringToDate(item.getAssign_time(), "yyyy-MM-dd HH:mm:ss");
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH,1);
            long currentTime = System.currentTimeMillis();
            long lastTime = TimeTools.dateToLong(calendar.getTime());
            long countTime = lastTime - currentTime;
            // A deadline already past shows 已结束 and starts no timer.
            if (countTime > 0) {
                CountDownTimer countDownTimer = new CountDownTimer(countTime, 1000) {
                    @Override
                    public void onTick(long l) {
                        try {
                            // The remaining milliseconds are cut down to whole seconds. For
                            // example, 3723500 ms gives count 3723: day 0, hour 1, minute 123/60 =
                            // 2, second 123%60 = 3, shown as 01:02:03. Whole days are added back
                            // as 24 hours each, so hours can pass 23.
                            int count = (int) (l / 1000);
                            int day = count / (24 * 3600);
                            int hour = count % (24 * 3600) / 3600 + day * 24;
                            int minute = count % 3600 / 60;
                            int second = count % 3600 % 60;
                            StringBuffer stringBuffer = new StringBuffer();
                            stringBuffer.append(hour > 9 ? hour : ("0" + hour));
                            stringBuffer.append(":");
                            stringBuffer.append(minute > 9 ? minute : ("0" + minute));
                            stringBuffer.append(":");
                            stringBuffer.append(second > 9 ? second : ("0" + second));
                            tv_countdown.setText(stringBuffer);
                        } catch (Exception e) {
                            tv_countdown.setText("");
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinish() {
                        tv_countdown.setText("已结束");
                    }
                }.start();
                // The timer is recorded so that the next bind of this view, or cancelAllTimers,
                // can stop it.
                countDownMap.put(tv_countdown.hashCode(), countDownTimer);
            } else {
                tv_countdown.setText("已结束");
            }
        } catch (ParseException e) {
            e.printStackTrace();
            tv_countdown.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            tv_countdown.setText("");
        }

        // Both buttons pass the bound bean to the listener, and taps are dropped while none is
        // set.
        helper.getView(R.id.btn_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assignmentItemListener != null) {
                    assignmentItemListener.onItemTask(item);
                }
            }
        });
        helper.getView(R.id.btn_abandon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assignmentItemListener != null) {
                    assignmentItemListener.onItemAbandon(item);
                }
            }
        });
    }
    /**
     * Rebuilds three detail areas from the bean, clearing old children first so a recycled row
     * does not pile up views. Each product row is wrapped in its own try, so a row that fails is
     * skipped and the rest still show.
     */
    private void ShowDetail(OrderBean itemBean,LinearLayout ll_product_parameter,LinearLayout ll_price_plan,LinearLayout ll_product_pic,LinearLayout hsv_pic){
        ll_product_parameter.removeAllViews();
        // The loop reads getProduct_parameter_price directly, with no null check of its own.
        for (ProductPriceBean bean : itemBean.getProduct_parameter_price()) {
            try {
                View itemView = LayoutInflater.from(context).inflate(R.layout.layout_product_parmeter, null);
                View line = itemView.findViewById(R.id.view);
                TextView tv_price = itemView.findViewById(R.id.tv_price);
                TextView tv_product = itemView.findViewById(R.id.tv_product);
                TextView tv_product_number = itemView.findViewById(R.id.tv_product_number);
                TextView tv_product_brands = itemView.findViewById(R.id.tv_product_brands);
                TextView tv_property_value = itemView.findViewById(R.id.tv_property_value);
                tv_price.setText("¥"+bean.getPrice());
                tv_product.setText(bean.getProduct());
                tv_product_number.setText(bean.getProduct_number());
                tv_product_brands.setText(bean.getProduct_brands());
                tv_property_value.setText(bean.getProperty_value());
                ll_product_parameter.addView(itemView);
            }catch (Exception e){

            }
        }
        // The price plan is added as one wrapper layout holding one child row per plan entry.
        // Nothing is added when the list is null or empty, and any failure drops the whole
        // section.
        ll_price_plan.removeAllViews();
        List<OrderPriceBean> price_plan = itemBean.getPrice_plan();
        if (price_plan!=null&&!price_plan.isEmpty()) {
            try {
                View itemView = LayoutInflater.from(context).inflate(R.layout.layout_price_plan, null);
                LinearLayout ll_other_price = itemView.findViewById(R.id.ll_other_price);
                ll_other_price.removeAllViews();
                for (OrderPriceBean orderPriceBean : price_plan) {

                    View priceplanitem = LayoutInflater.from(context).inflate(R.layout.layout_price_plan_item, null);
                    TextView tv_price = priceplanitem.findViewById(R.id.tv_price);
                    TextView tv_plan_name = priceplanitem.findViewById(R.id.plan_name);
                    tv_price.setText("¥" + orderPriceBean.getPrice());
                    tv_plan_name.setText(orderPriceBean.getPlan_name());
                    ll_other_price.addView(priceplanitem);
                }
                ll_price_plan.addView(itemView);
            } catch (Exception e) {

            }
        }


        // The picture strip starts hidden and is shown only when product_pic is non-empty. The
        // value is treated as comma-separated image URIs, so "a,b" gives two thumbnails.
        ll_product_pic.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(itemBean.getProduct_pic())){
            ll_product_pic.setVisibility(View.VISIBLE);
            hsv_pic.removeAllViews();
            try{
                String product_pic = itemBean.getProduct_pic();
                String[] pictures = product_pic.split(",");

                for (int index=0;index<pictures.length;index++) {
                    View itemView = LayoutInflater.from(context).inflate(R.layout.product_image, null);
                    SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.img);
                    simpleDraweeView.setImageURI(pictures[index]);
                    // The tag holds the URI, so the click handler can read the full image path
                    // back from the view.
                    simpleDraweeView.setTag(pictures[index]);
                    hsv_pic.addView(itemView);

                    simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (view.getTag()==null){
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("path", view.getTag().toString());
                            // Opens the full-image panel with the tapped URI under the key "path".
                            PanelManage.getInstance().PushView(PanelInfo.ID_GlideNoThum, bundle);
                        }
                    });
                }

            }catch (Exception e){

            }
        }
    }
    /**
     * Builds the same comma-split thumbnails in a different layout, assignment_image. A tap here
     * sends the URI to the listener's onImageClick instead of opening a panel. A null product_pic
     * throws inside the try and leaves ll_pic empty.
     */
    private void addImage(OrderBean item,LinearLayout ll_pic) {
        ll_pic.removeAllViews();
        try{
            String product_pic = item.getProduct_pic();
            String[] pictures = product_pic.split(",");
            for (int index=0;index<pictures.length;index++) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.assignment_image, null);
                SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.simpleDraweeView);
                simpleDraweeView.setImageURI(pictures[index]);
                simpleDraweeView.setTag(pictures[index]);
                ll_pic.addView(itemView);

                simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view.getTag()==null){
                            return;
                        }
                        if (assignmentItemListener != null) {
                            assignmentItemListener.onImageClick(view.getTag().toString());
                        }
                    }
                });
            }

        }catch (Exception e){

        }
    }
}
