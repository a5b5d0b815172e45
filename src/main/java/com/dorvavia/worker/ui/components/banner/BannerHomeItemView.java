/*
 * An image item for the banner: it inflates a layout holding one image view into itself, then
 * loads a SlideBean's image URL into that view. A slide can be given at construction or later
 * through initData. The index passed to the three-argument constructor is only stored and returned
 * by getIndex.
 */
package com.dorvavia.worker.ui.components.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.SlideBean;

/**
 * Single image item shown inside the banner.
 */
public class BannerHomeItemView extends LinearLayout {

    Context mContext;

    SlideBean mData;

    SimpleDraweeView mAssert_image;

    int mIndex = 0;

    public BannerHomeItemView(Context context) {
        super(context);
        this.initView(context);
        if(mData !=null){
            this.initData(mData);
        }
    }

    public BannerHomeItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initView(context);
        if(mData !=null){
            this.initData(mData);
        }
    }

    public BannerHomeItemView(Context context, SlideBean contractBriefData, int index) {
        super(context);
        this.initView(context);
        this.initData(contractBriefData);
        // The index is stored after binding, so getIndex returns 0 for items built with the other
        // constructors.
        this.mIndex = index;
    }

    /**
     * Needs initView to have run so the image view exists, and a non-null slide because getUrl is
     * called on it; calling it again rebinds the same view to a new slide.
     */
    public void initData(SlideBean contractBriefData) {
        this.mData = contractBriefData;
        this.mAssert_image.setImageURI(mData.getUrl());
    }


    private void initView(Context context) {
        mContext = context;
        // With attachToRoot true, the layout is added inside this LinearLayout and the returned
        // view is this, so findViewById searches the inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.banner_imageview, this, true);
        mAssert_image = view.findViewById(R.id.imageView);
    }

    public int getIndex() {
        return mIndex;
    }


}
