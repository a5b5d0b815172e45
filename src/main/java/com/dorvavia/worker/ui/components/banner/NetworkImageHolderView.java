/*
 * Adapts SlideBean items to the ConvenientBanner holder: createView builds one item view and
 * UpdateUI binds a slide to it. When a callback is present, each bind reports the item and
 * forwards clicks with the slide and position. The bind of the last position also signals
 * completion.
 */
package com.dorvavia.worker.ui.components.banner;

import android.content.Context;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dorvavia.worker.model.resp.SlideBean;

/**
 * 网络图片加载器
 */
public class NetworkImageHolderView implements Holder<SlideBean> {

    BannerHomeItemView mItemView;
    private RefreshCompleteCallBack mCallBack;
    private int mCount;

    public NetworkImageHolderView(int count,RefreshCompleteCallBack callBack) {
        mCount = count;
        mCallBack = callBack;
    }

    public NetworkImageHolderView(int count) {
        mCount = count;
    }

    @Override
    public View createView(Context context) {
        mItemView = new BannerHomeItemView(context);
        return mItemView;
    }

    @Override
    public void UpdateUI(Context context, int position, SlideBean assetItem) {
        // createView must run first, since it sets mItemView.
        mItemView.initData(assetItem);
        if (mCallBack == null) {
            return;
        }

        // Reports the bound item to the callback.
        mCallBack.refreshIndex(mItemView ,position, assetItem);

        // The listener captures this bind's slide and position, replacing the listener from any
        // earlier bind.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mCallBack.onClick(view,assetItem,position);
            }
        });

        // With a count of 3, refreshComplete fires when position 2 is bound, and again each time
        // that position is rebound.
        if(position ==mCount -1){
            mCallBack.refreshComplete();
        }

    }

}
