/*
 * Shows one order from a GradOrderBean and lets the user take it or close the dialog. onCreate
 * fills in the price, reservation time, remark, name and address, picks an icon from the order's
 * top category, and adds one GradView row per sub-item. The take button closes the dialog and then
 * passes the same bean to the GradItemListener. That listener can be set through
 * setGradItemListener at any time before the tap.
 */
package com.dorvavia.worker.ui.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.GradItemListener;
import com.dorvavia.worker.model.resp.GradOrderBean;

public class GradDialog extends Dialog {
    private Context context;
    private GradOrderBean bean;
    private ImageView img_grad;
    private TextView tv_time, tv_price, tv_desc, tv_type, tv_address;
    private LinearLayout ll_grad;
    /**
     * Optional: when it is null, taking the order only closes the dialog.
     */
    private GradItemListener gradItemListener;

    public void setGradItemListener(GradItemListener gradItemListener) {
        this.gradItemListener = gradItemListener;
    }

    public GradDialog(Context context, GradOrderBean bean) {
        super(context, R.style.extraDialog);
        this.context = context;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mRootView = LayoutInflater.from(context).inflate(R.layout.grad_dialog, null);
        tv_time = mRootView.findViewById(R.id.tv_time);
        img_grad = mRootView.findViewById(R.id.img_grad);
        tv_price = mRootView.findViewById(R.id.tv_price);
        tv_desc = mRootView.findViewById(R.id.tv_desc);
        tv_type = mRootView.findViewById(R.id.tv_type);
        tv_address = mRootView.findViewById(R.id.tv_address);
        ll_grad = mRootView.findViewById(R.id.ll_grad);
        setMarkerImg(img_grad, bean);

        // Values are joined with plain string concatenation, so a null field shows as the text
        // "null".
        tv_price.setText("¥" + bean.getOrder_price());
        tv_time.setText("预约时间：" + bean.getReservation_time());
        tv_desc.setText("备注：" + bean.getComment());
        tv_type.setText(bean.getName());
        tv_address.setText(bean.getClient_addr());

        // two_class and num are parallel comma-separated lists, paired by index: "A,B" with "2,1"
        // gives the rows A X 2 and B X 1. The loop runs over the class list, so num needs at least
        // as many entries.
        String[] class1 = bean.getTwo_class().split(",");
        String[] num = bean.getNum().split(",");
        if (class1 != null && num != null) {
            for (int i = 0; i < class1.length; i++) {
                GradView gradView = new GradView(context, class1[i], num[i]);
                ll_grad.addView(gradView);
            }
        }
        // 关闭
        mRootView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GradDialog.this.dismiss();
            }
        });
        // 抢单
        mRootView.findViewById(R.id.btn_grad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is notified, so the listener runs
                // while the dialog is already closing.
                GradDialog.this.dismiss();
                if (gradItemListener != null) {
                    gradItemListener.onItemGrad(bean);
                }
            }
        });
        // The root was inflated with no parent, so its size is given here: full width, wrapped
        // height.
        addContentView(mRootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    /**
     * Checks one_class for category substrings in a fixed order and uses the first match. If
     * nothing matches, or any exception is thrown (a null category, for example), it falls back to
     * ico_grad_6.
     */
    private void setMarkerImg(ImageView img_grad, GradOrderBean bean) {
        try {
            if (bean.getOne_class().contains("灯具")) {
                img_grad.setImageResource(R.drawable.ico_grad_3);
            } else if (bean.getOne_class().contains("板式家具")) {
                img_grad.setImageResource(R.drawable.ico_grad_1);
            } else if (bean.getOne_class().contains("办公家具")) {
                img_grad.setImageResource(R.drawable.ico_grad_2);
            } else if (bean.getOne_class().contains("窗帘晾衣杆")) {
                img_grad.setImageResource(R.drawable.ico_grad_4);
            } else if (bean.getOne_class().contains("卫浴")) {
                img_grad.setImageResource(R.drawable.ico_grad_5);
            } else if (bean.getOne_class().contains("智能锁")) {
                img_grad.setImageResource(R.drawable.ico_grad_6);
            } else {
                img_grad.setImageResource(R.drawable.ico_grad_6);
            }
        } catch (Exception e) {
            img_grad.setImageResource(R.drawable.ico_grad_6);
        }
    }
}
