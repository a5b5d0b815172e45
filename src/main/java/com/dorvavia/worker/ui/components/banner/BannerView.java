/*
 * Wraps the custom banner in a LinearLayout sized at construction to full screen width with a
 * 2.5:1 width-to-height ratio. setData gives the banner the slide list and a holder factory that
 * shares one callback, then starts automatic page turning. resumeHandler restarts the turning,
 * while stopHandler and removeHandler stop it. Clicking a slide whose click flag is "1" pushes a
 * panel with the slide's title and content in a bundle.
 */
package com.dorvavia.worker.ui.components.banner;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.SlideBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;

import java.util.List;

public class BannerView extends LinearLayout  {

    Context mContext;

    List<SlideBean> mAssetItems;

    /**
     * Auto-turn interval in milliseconds, here 5000 ms.
     */
    static final int TIME = 5*1000;


    CusConvenientBanner mViewPager;

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initView();
        // Must follow initView, because it reads the banner's layout params.
        setBannerHeight();
    }

    public void setData(List<SlideBean> assetItems){
        mAssetItems = assetItems;
        // Each holder gets the list size, so it can tell when the last position is bound, plus the
        // shared mCallBack.
        mViewPager.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {

            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView(mAssetItems.size(),mCallBack);
            }
        }, mAssetItems);
        // All three methods are empty, so page changes trigger nothing here.
        mViewPager.getViewPager().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Turning begins only once pages exist, and each setData call starts it again.
        initRunnable();
    }

    private void initView() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view= inflater.inflate(R.layout.layout_banner,this,true);
        mViewPager = view.findViewById(R.id.bv_viewPager);
        mViewPager.setPointViewVisible(false);
    }


    private void initRunnable(){
        mViewPager.startTurning(TIME);
    }


    public void resumeHandler() {
        mViewPager.startTurning(TIME);

    }

    public void stopHandler() {
        mViewPager.stopTurning();
    }

    public void removeHandler() {
        mViewPager.stopTurning();
    }


    private void setBannerHeight() {
        // The cast requires the banner's parent in layout_banner to be a FrameLayout; otherwise it
        // throws ClassCastException.
        FrameLayout.LayoutParams Params = (FrameLayout.LayoutParams) mViewPager.getLayoutParams();
        Params.width = Constants.screen_width;
        // For example, a 1080 px screen width gives a height of 432 px; these params are then
        // applied to this view itself.
        Params.height = (int) ((double) Constants.screen_width / 2.5);
        this.setLayoutParams(Params);
    }



    /**
     * Only onClick acts; the refresh callbacks are left empty.
     */
    RefreshCompleteCallBack mCallBack = new RefreshCompleteCallBack() {
        @Override
        public void refreshComplete() {
        }
        @Override
        public void refreshIndex(View view, int position, SlideBean assetItem) {
        }

        @Override
        public void onClick(View view, SlideBean assetItem, int position) {
            // Comparing from the literal side keeps a null click flag from throwing.
            if("1".equals(assetItem.getClick())){
                Bundle mBundle = new Bundle();
                mBundle.putString("title", assetItem.getTitle());
                mBundle.putString("content", assetItem.getContent());
                PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet,mBundle);
            }
        }
    };


}
