/*
 * One row of an order's item list, showing a product label and its count as "X n".
 */
package com.dorvavia.worker.ui.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvavia.worker.R;

public class GradView extends LinearLayout {
    private Context context;
    private String prdduct, num;

    public GradView(Context context, String prdduct, String num) {
        super(context);
        this.context = context;
        this.prdduct = prdduct;
        this.num = num;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, this LinearLayout becomes the parent of the inflated views, and
        // the returned view is this object itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_grad_product, this, true);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        TextView tv_num = view.findViewById(R.id.tv_num);
        tv_desc.setText(prdduct);
        tv_num.setText("X " + num);
    }
}
