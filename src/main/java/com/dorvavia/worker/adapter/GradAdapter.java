/*
 * Binds orders that can be grabbed into item_grad rows that show the name, distance in km and
 * client address, with an icon chosen from the order's first-level category. Only the grab button,
 * not the whole row, passes the item to an optional GradItemListener.
 */
package com.dorvavia.worker.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorvavia.worker.R;
import com.dorvavia.worker.interfaces.GradItemListener;
import com.dorvavia.worker.model.resp.GradOrderBean;

import java.util.List;

public class GradAdapter extends BaseQuickAdapter<GradOrderBean,BaseViewHolder> {

    private Context context = null;
    private GradItemListener gradItemListener;

    public void setGradItemListener(GradItemListener gradItemListener) {
        this.gradItemListener = gradItemListener;
    }

    public GradAdapter(Context context, @Nullable List<GradOrderBean> data) {
        super(R.layout.item_grad, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper,final GradOrderBean item) {


        // The distance is shown as is with a km suffix, so a value of 3.2 reads 3.2km.
        helper.setText(R.id.tv_type, item.getName())
                .setText(R.id.tv_dis, item.getDis()+"km")
                .setText(R.id.tv_address,item.getClient_addr());

        // The icon is set on every bind, so a recycled row never keeps the previous order's
        // category icon.
        setMarkerImg((ImageView)helper.getView(R.id.img_grad),item);
        helper.getView(R.id.btn_grad).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               // With no listener set, pressing grab does nothing.
               if(null!=gradItemListener){
                   gradItemListener.onItemGrad(item);
               }

            }
        });
    }



    /**
     * Tests the category for keywords in a fixed order and uses the first match, so a category
     * holding two keywords gets the icon of the one tested first. The last keyword, any unmatched
     * category, and a null category (which makes contains throw into the catch) all end with the
     * same default icon.
     */
    private void setMarkerImg(ImageView markerImg,GradOrderBean item ) {
        try {
            if (item.getOne_class().contains("灯具")) {
                markerImg.setImageResource(R.drawable.ico_grad_3);
            } else if (item.getOne_class().contains("板式家具")) {
                markerImg.setImageResource(R.drawable.ico_grad_1);
            } else if (item.getOne_class().contains("办公家具")) {
                markerImg.setImageResource(R.drawable.ico_grad_2);
            } else if (item.getOne_class().contains("窗帘晾衣杆")) {
                markerImg.setImageResource(R.drawable.ico_grad_4);
            } else if (item.getOne_class().contains("卫浴")) {
                markerImg.setImageResource(R.drawable.ico_grad_5);
            } else if (item.getOne_class().contains("智能锁")) {
                markerImg.setImageResource(R.drawable.ico_grad_6);
            } else {
                markerImg.setImageResource(R.drawable.ico_grad_6);
            }
        } catch (Exception e) {
            markerImg.setImageResource(R.drawable.ico_grad_6);
        }
    }
}
