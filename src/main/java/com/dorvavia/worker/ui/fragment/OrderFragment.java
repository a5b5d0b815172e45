/*
 * Shows two order pages in a ViewPager, along with two tab underline views, a scrolling ad bar and
 * a message-count badge. onCreateView inflates and binds the layout once, caches it in rootView,
 * and calls initData to wire the pager adapter and its page listener. Tab clicks and page
 * selections both go through viewPageChange, which keeps the pager position and the underline
 * views in step. onResume and onHiddenChanged request the ad list, and the response listener turns
 * the reply into a ScrollListEvent. The matching subscriber fills or hides the ad bar, and an
 * OrderMessageEvent updates the badge.
 */
package com.dorvavia.worker.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.OrderTabLayoutAdapter;
import com.dorvavia.worker.events.OrderMessageEvent;
import com.dorvavia.worker.events.ScrollListEvent;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.ScrollADBean;
import com.dorvavia.worker.model.resp.ScrollADListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CustomViewPager;
import com.dorvavia.worker.ui.components.ScrollTextView;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.ll_signed)
    LinearLayout ll_signed           = null;
    @BindView(R.id.ll_assignment)
    LinearLayout ll_assignment       = null;
    @BindView(R.id.ll_grad)
    LinearLayout ll_grad             = null;
    @BindView(R.id.view_assignment)
    View         view_assignment     = null;
    @BindView(R.id.view_grad)
    View         view_grad           = null;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager             = null;
    @BindView(R.id.adlayout)
    LinearLayout adlayout                 = null;
    @BindView(R.id.tv_adText)
    ScrollTextView tv_adText = null;
    @BindView(R.id.ll_statistics)
    LinearLayout  ll_statistics = null;
    @BindView(R.id.tv_msg)
    TextView      tv_msg        = null;

    /**
     * The cached root view lets later onCreateView calls reuse the same bound views and the same
     * adapter instead of rebuilding them.
     */
    private View     rootView            = null;
    private OrderTabLayoutAdapter orderTabLayoutAdapter = null;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation, binding and initData run only on the first call, because later calls find
        // rootView already set and return it unchanged.
        if(rootView==null){
            rootView = inflater.inflate(R.layout.fragment_order,container,false);
            ButterKnife.bind(this, rootView);
            initData();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Every resume sends a fresh ad-list request, so the ad bar reflects the latest server
        // reply.
        getScrollList();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the transition to visible does work: the adapter's pages are re-initialised and the
        // ads are fetched again, while hiding does nothing.
        if(!hidden){
            // orderTabLayoutAdapter is created in initData, so this relies on onCreateView having
            // run before the fragment is shown again.
            orderTabLayoutAdapter.initDataFragment();
            getScrollList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.ll_signed,R.id.ll_assignment,R.id.ll_grad,R.id.ll_statistics})
    public void onButterKnifeBtnClick(View view){
        // The two tab clicks pass isForce false, so tapping the tab that is already current only
        // re-applies the scroll flag.
        switch (view.getId()){
            case R.id.ll_signed:
                onSigned();
                break;
            case R.id.ll_statistics:
                // Opens the statistics panel with a null argument, the same way onSigned opens the
                // scheduling panel.
                PanelManage.getInstance().PushView(PanelInfo.ID_Statistics, null);
                break;
            //待分配
            case R.id.ll_assignment:
                viewPageChange(0,false);
                break;
            //已分配
            case R.id.ll_grad:
                viewPageChange(1,false);
                break;
            default:
                break;
        }
    }

    /**
     * For example, a count of 0 or less hides the badge, 5 shows "5", and 150 shows "99+"; the
     * null check skips the update once unbind has cleared tv_msg.
     */
    private void setMessageCount(int count){
        if(tv_msg!=null){
            if(count>0){
                if(count>99){
                    tv_msg.setText("99+");
                }else{
                    tv_msg.setText(count+"");
                }
                tv_msg.setVisibility(View.VISIBLE);
            }else{
                tv_msg.setVisibility(View.GONE);
            }
        }
    }

    /***
     * 跳转到签到页面
     */
    private void onSigned() {
        PanelManage.getInstance().PushView(PanelInfo.ID_Scheduling,null);
    }

    /**
     * 初始化数据
     */
    private void initData(){
        // The child fragment manager makes the pager's pages children of this fragment.
        orderTabLayoutAdapter = new OrderTabLayoutAdapter(getChildFragmentManager());
        viewPager.setAdapter(orderTabLayoutAdapter);
        viewPager.setCurrentItem(0);
        // Page 0 starts with false, matching the flag viewPageChange sets for position 0.
        viewPager.setScanScroll(false);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // isForce true makes the underlines update even when getCurrentItem already
                // reports the selected position.
                viewPageChange(position,true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The underline starts under the first tab, matching setCurrentItem(0) above.
        view_assignment.setVisibility(View.VISIBLE);
        view_grad.setVisibility(View.GONE);
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void signin(BaseResp resp) {
            if(resp!=null){
                String status = resp.getStatus();
                if("0".equals(status)){
                    ShowMessage.showToast(context,"签到成功");
                }else{
                    ShowMessage.showToast(context,"签到失败");
                }
            }else{
                ShowMessage.showToast(context, "签到失败");
            }
        }

        @Override
        public void getScrollList(ScrollADListResp resp) {
            // A null response posts no event, so the ad bar keeps whatever state it had.
            if(resp != null){
                String status = resp.getStatus();
                if("0".equals(status)) {
                    // On success the team list goes out as the event's ad list; the subscriber
                    // below treats a null or empty list the same way.
                    EventBus.getDefault().post(new ScrollListEvent(resp.getTeamList()));
                }else {
                    // an event without ads hides the ad bar
                    EventBus.getDefault().post(new ScrollListEvent(null));
                }
            }
        }
    };

    private void getScrollList(){
        // Constants.userBean must already hold the logged-in user, because its id and token are
        // read here on every call.
        mApiService.getScrollList(Constants.userBean.getUser_id(),Constants.userBean.getToken(),apiListener);
    }

    /**
     * For example, clicking ll_grad while on page 0 sets the flag to true, moves to page 1, hides
     * view_assignment and shows view_grad. Any position other than 0 is treated as the second tab.
     */
    private void viewPageChange(int position,boolean isForce){
        if(position==0){
            viewPager.setScanScroll(false);
        }else{
            viewPager.setScanScroll(true);
        }
        // Without isForce, a request for the current page skips both the page change and the
        // underline update.
        if(viewPager.getCurrentItem()!=position || isForce){
            viewPager.setCurrentItem(position);
            if(position==0){
                view_assignment.setVisibility(View.VISIBLE);
                view_grad.setVisibility(View.GONE);
            }else{
                view_assignment.setVisibility(View.GONE);
                view_grad.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 获取消息
     * @param event
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onPostEventBus(OrderMessageEvent event){
        // Badge display rules, including the 99+ cap, live in setMessageCount.
        this.setMessageCount(event.count);
    }

    /**
     * 更新滚动广告数据
     */
    @Subscribe(priority = 100,threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ScrollListEvent event) {
        // A null event, a null list or an empty list all hide the bar; otherwise each bean's
        // content is collected in list order.
        if(event!=null&&event.adList!=null&&!event.adList.isEmpty()){
            List<String> data=new ArrayList<>();
            for(ScrollADBean scrollBean:event.adList){
                data.add(scrollBean.getContent());
            }
            // The bar is made visible only after the text list is set and scrolling has started.
            tv_adText.setList(data);
            tv_adText.startScroll();
            adlayout.setVisibility(View.VISIBLE);
        }else{
            adlayout.setVisibility(View.GONE);
        }
    }
}
