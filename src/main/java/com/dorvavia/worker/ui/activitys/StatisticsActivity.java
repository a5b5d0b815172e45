/*
 * Builds a statistics screen with a banner, a flipping ticker of order messages, a brand list and
 * monthly order counts for a province. onCreate sets a default province, builds the brand list and
 * requests banner slides and grab messages. It then starts a location lookup whose success and
 * failure paths both call doChangeCity, which fetches the brand list and order counts for the
 * current province. All four network results come back through the shared apiListener, and each
 * callback shows or hides its own section depending on whether data arrived. A ProvinceEvent swaps
 * the province and repeats the two province-scoped requests, while the Handler keeps changing the
 * ticker's flip interval at random.
 */
package com.dorvavia.worker.ui.activitys;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.BrandAdapter;
import com.dorvavia.worker.events.ProvinceEvent;
import com.dorvavia.worker.model.resp.GradMsgBean;
import com.dorvavia.worker.model.resp.GradMsgListResp;
import com.dorvavia.worker.model.resp.OrderNumBean;
import com.dorvavia.worker.model.resp.SlideBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.banner.BannerView;
import com.dorvavia.worker.ui.components.wheel.RotWheelView;
import com.dorvavia.worker.utils.AMapLocationUtils;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.citypickerview.CityPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatisticsActivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.tv_lamp)
    TextView tv_lamp;
    @BindView(R.id.tv_floor)
    TextView tv_floor;
    @BindView(R.id.tv_bathroom)
    TextView tv_bathroom;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.tv_month1)
    TextView tv_month1;
    @BindView(R.id.tv_Instructions)
    TextView tv_Instructions;
    @BindView(R.id.banner)
    BannerView banner;
    @BindView(R.id.brand_recyclerView)
    RecyclerView recyclerView;
    /**
     * Starts with an empty list in initRecyclerView and is filled by getBrandList, so it must
     * exist before any brand response arrives.
     */
    private BrandAdapter mAdapter;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.view_flipper)
    ViewFlipper view_flipper;
    @BindView(R.id.ll_OrderNum)
    LinearLayout ll_OrderNum;
    @BindView(R.id.ll_Brand)
    LinearLayout ll_Brand;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tv_server)
    TextView tv_server;
    /**
     * Initialised in onCreate before initMap, because the location success callback looks
     * provinces up through it.
     */
    private CityPickerView mCityPicker = new CityPickerView();
    /**
     * Starts empty rather than null, so the first getGrabOrderList without usable server data
     * falls through to the local fallback list.
     */
    private List<GradMsgBean> mMsgData = new ArrayList<>();
    private Handler handler;
    private int cur = 0;
    /**
     * Flip period in milliseconds; setFlipInterval replaces this starting value before the flipper
     * first uses it.
     */
    private int flipInterval = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        ButterKnife.bind(this);
        // The activity is its own callback, so delayed messages land in handleMessage.
        handler = new Handler(this);
        // The default province must exist before initMap, because the location callbacks write
        // into this object and doChangeCity reads its id.
        mProvince=new ProvinceBean();
        mProvince.setId("110000");
        mProvince.setName("北京");
        tv_city.setText(mProvince.getName());
        scrollView.setVisibility(View.VISIBLE);
        rl_empty.setVisibility(View.GONE);
        // The adapter has to be created before initMap, because the location callback leads to
        // getBrandList, which calls mAdapter.setNewData.
        initRecyclerView();
        initData();
        mCityPicker.init(this);
        initMap();
    }

    // Local fallback messages, used when the server returns none
    private void initMessageData() {
        if (mMsgData == null) {
            mMsgData = new ArrayList<>();
        }
        mMsgData.clear();
        addMsgData("宋师傅", "昌平区", "灯具安装", "成功接单");
        addMsgData("何师傅", "东城区", "卫浴安装", "成功接单");
        addMsgData("金师傅", "平谷区", "灯具安装", "成功接单");
        addMsgData("高师傅", "西城区", "卫浴安装", "成功抢单");
        addMsgData("闫师傅", "平谷区	", "卫浴安装", "成功抢单");
        addMsgData("刘师傅", "昌平区", "晾衣杆安装", "成功抢单");
        addMsgData("范师傅", "昌平区", "灯具安装", "成功抢单");
        addMsgData("吕师傅", "东城区", "卫浴安装", "成功接单");
        addMsgData("刘师傅", "顺义区", "卫浴安装", "成功接单");
        addMsgData("黄师傅", "密云区", "卫浴安装", "成功抢单");
        addMsgData("马师傅", "西城区", "灯具安装", "成功接单");
        addMsgData("范师傅", "大兴区", "卫浴安装", "成功抢单");
        addMsgData("郑师傅", "门头沟区", "灯具安装", "成功抢单");
        addMsgData("高师傅", "海淀区", "卫浴安装", "成功接单");
        addMsgData("张师傅", "昌平区", "灯具安装", "成功接单");
        addMsgData("于师傅", "石景山区", "灯具安装", "成功接单");
        addMsgData("马师傅", "西城区", "灯具安装", "成功接单");
        addMsgData("孔师傅", "西城区", "卫浴安装", "成功接单");
        addMsgData("赵师傅", "昌平区", "卫浴安装", "成功接单");
        addMsgData("辛师傅", "东城区", "卫浴安装", "成功接单");
        addMsgData("闫师傅", "怀柔区", "灯具安装", "成功接单");
        addMsgData("郑师傅", "通州区", "灯具安装", "成功接单");
        addMsgData("丁师傅", "门头沟区", "卫浴安装", "成功接单");
        addMsgData("余师傅", "顺义区", "卫浴安装", "成功接单");
        addMsgData("丁师傅", "大兴区", "灯具安装", "成功接单");
        addMsgData("黄师傅", "顺义区", "灯具安装", "成功抢单");
        addMsgData("谢师傅", "平谷区", "卫浴安装", "成功抢单");
        addMsgData("闫师傅", "海淀区", "卫浴安装", "成功抢单");
        addMsgData("李师傅", "石景山区", "晾衣杆安装", "成功抢单");
        addMsgData("董师傅", "通州区", "卫浴安装", "成功抢单");
        addMsgData("田师傅", "通州区", "卫浴安装", "成功抢单");
        addMsgData("黄师傅", "顺义区", "灯具安装", "成功抢单");
        addMsgData("赵师傅", "石景山区", "灯具安装", "成功接单");
        addMsgData("王师傅", "石景山区", "卫浴安装", "成功抢单");
        addMsgData("郑师傅", "海淀区", "卫浴安装", "成功抢单");
        addMsgData("张师傅", "通州区", "卫浴安装", "成功抢单");
        addMsgData("赵师傅", "平谷区", "灯具安装", "成功接单");
        addMsgData("李师傅", "丰台区", "灯具安装", "成功抢单");
        addMsgData("辛师傅", "顺义区", "灯具安装", "成功接单");
        addMsgData("王师傅", "通州区", "灯具安装", "成功接单");
        addMsgData("李师傅", "西城区", "灯具安装", "成功抢单");
        addMsgData("张师傅", "房山区", "灯具安装", "成功抢单");
        addMsgData("宋师傅", "朝阳区", "灯具安装", "成功接单");
        addMsgData("张师傅", "海淀区", "卫浴安装", "成功抢单");
        addMsgData("范师傅", "朝阳区", "卫浴安装", "成功抢单");
        addMsgData("范师傅", "东城区", "卫浴安装", "成功抢单");
        addMsgData("宋师傅", "东城区", "灯具安装", "成功接单");
        addMsgData("赵师傅", "通州区", "灯具安装", "成功接单");
        addMsgData("董师傅", "门头沟区", "灯具安装", "成功接单");
        addMsgData("李师傅", "昌平区", "卫浴安装", "成功接单");
        // Shuffling gives the ticker a different order on each screen creation.
        Collections.shuffle(mMsgData);
    }

    private void addMsgData(String name, String address, String type, String state) {
        GradMsgBean bean = new GradMsgBean();
        bean.setType(type);
        bean.setAddress(address);
        bean.setName(name);
        bean.setState(state);
        mMsgData.add(bean);
    }

    private void setFlipInterval() {
        // Math.random() is in [0, 1), so the result is truncated into 1000..10000 ms inclusive;
        // for example, 0.5 gives 0.5*9001+1000 = 5500.5, which becomes 5500.
        flipInterval = (int) (Math.random() * (10000 - 1000 + 1) + 1000);
    }

    /**
     * Shows the ticker row only when there is at least one message; otherwise the whole row is
     * hidden.
     */
    private void initMessageView() {
        if (mMsgData != null && !mMsgData.isEmpty()) {
            linearLayout.setVisibility(View.VISIBLE);
            // Adds one flipper page per message, and each page's wheel holds the entire list,
            // positioned at message i. With N messages there are N pages, so flipping steps
            // through them in list order.
            for (int i = 0; i < mMsgData.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.view_advertisement, null);
                RotWheelView rotWheelView = view.findViewById(R.id.rotWheelView);
                rotWheelView.setAdapter(new RotWheelAdapter(mMsgData));
                rotWheelView.setCurrentItem(i);
                view_flipper.addView(view);
            }
            setFlipInterval();
            view_flipper.setFlipInterval(flipInterval);
            view_flipper.startFlipping();
            // Starts the Handler loop that keeps re-randomising the period while the flipper runs.
            handler.sendEmptyMessageDelayed(0, flipInterval);
        } else {
            linearLayout.setVisibility(View.GONE);
        }
    }

    // Picks a new random flip interval each time and reschedules itself
    @Override
    public boolean handleMessage(Message msg) {
        // Any exception from updating the flipper is swallowed so that the rescheduling below
        // still runs.
        try {
            setFlipInterval();
            view_flipper.setFlipInterval(flipInterval);
        } catch (Exception e) {
        }
        // Clears any pending message first, so only one delayed message is ever queued.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, flipInterval);
        // Returning false lets the Handler's own handleMessage run as well, as the
        // Handler.Callback contract requires.
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            // Resumes the banner's auto-scroll while the screen is visible; the null check guards
            // against an unbound view.
            banner.resumeHandler();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopHandler();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (banner != null) {
            banner.removeHandler();
        }
        // Removes every pending ticker message before dropping the Handler, so no delayed message
        // reaches handleMessage after destruction.
        handler.removeMessages(0);
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    /**
     * One listener serves the slide, grab-message, brand and order-count requests, and each
     * callback touches only its own section of the screen.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getSlideList(List<SlideBean> slideBeans) {
            if (slideBeans != null && !slideBeans.isEmpty()) {
                banner.setData(slideBeans);
                banner.setVisibility(View.VISIBLE);
            } else {
                banner.setVisibility(View.GONE);
            }
        }

        @Override
        public void getGrabOrderList(GradMsgListResp gradMsgListResp) {
            // A response counts as usable only when its status is the string "0" and its list is
            // non-empty. In any other case the current mMsgData is kept, and if that is empty the
            // local fallback list is used.
            if (gradMsgListResp != null && "0".equals(gradMsgListResp.getStatus())) {
                if (gradMsgListResp.getGradMsgList() != null && !gradMsgListResp.getGradMsgList().isEmpty()) {
                    mMsgData = gradMsgListResp.getGradMsgList();
                }
            }
            if (mMsgData == null || mMsgData.isEmpty()) {
                initMessageData();
            }
            // Called on every grab-message response, and each call adds another set of pages to
            // the flipper.
            initMessageView();
        }

        @Override
        public void getBrandList(List<SlideBean> slideBeans) {
            // A non-empty list shows the brand scroll area and instructions link; an empty or null
            // list swaps them for the empty-state layout.
            if (slideBeans != null && !slideBeans.isEmpty()) {
                mAdapter.setNewData(slideBeans);
                scrollView.setVisibility(View.VISIBLE);
                tv_Instructions.setVisibility(View.VISIBLE);
                rl_empty.setVisibility(View.GONE);
            } else {
                scrollView.setVisibility(View.GONE);
                tv_Instructions.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void getOrderNum(OrderNumBean orderNumBean) {
            if (orderNumBean != null) {
                tv_total.setText(orderNumBean.getTotal());
                // The three category counts get a "单" suffix, while the total is set as returned.
                tv_floor.setText(orderNumBean.getFloor() + "单");
                tv_lamp.setText(orderNumBean.getLamp() + "单");
                tv_bathroom.setText(orderNumBean.getBathroom() + "单");
                ll_OrderNum.setVisibility(View.VISIBLE);
            } else {
                // A null response hides the whole order-count block instead of showing stale
                // numbers.
                ll_OrderNum.setVisibility(View.GONE);
            }
        }
    };

    @OnClick({R.id.tv_Instructions, R.id.btn_task,
            R.id.tv_city, R.id.tv_server})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_Instructions:
                PanelManage.getInstance().PushView(PanelInfo.ID_Instructions, null);
                break;
            case R.id.btn_task:
                PanelManage.getInstance().staryMain();
                break;
            case R.id.tv_city:
                PanelManage.getInstance().PushView(PanelInfo.ID_Province, null);
                break;
            case R.id.tv_server:
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "400-555-0100"));
                // Without the CALL_PHONE permission the click returns silently and no call is
                // started or requested.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                startActivity(callIntent);
                break;
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Statistics;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void initRecyclerView() {
        mAdapter = new BrandAdapter(R.layout.item_brand, new ArrayList<SlideBean>());
        // Horizontal list; auto-measure lets it wrap its content height inside the surrounding
        // scroll view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Current province; its id is sent with the brand-list and order-count requests in
     * doChangeCity.
     */
    private ProvinceBean mProvince;

    private void initData() {
        tv_Instructions.setText("了解\r\n示例服务");
        // Calendar.MONTH is zero-based, so 1 is added; January (0) becomes 1.
        int mounh = Calendar.getInstance().get(Calendar.MONTH) + 1;
        tv_month.setText("本区" + mounh + "月订单量数据");
        tv_month1.setText(mounh + "月");


        // These two requests do not depend on province, so they are sent once here; the
        // province-scoped ones wait for the location result.
        mApiService.getSlideList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
        mApiService.getGrabOrderList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
    }


    private void initMap() {
        AMapLocationUtils aMapLocationUtils = new AMapLocationUtils();
        aMapLocationUtils.initAMapLocation(this, 5000, new AMapLocationUtils.AMapLocationSuccessListener() {

            @Override
            public void onSuccess() {
                // Looks up Constants.defaultProvince in the city picker. When it is found, its id
                // and name are copied into the existing mProvince object rather than replacing the
                // reference.
                ProvinceBean defaultProvince = mCityPicker.getProvinceBean(Constants.defaultProvince);
                if (defaultProvince != null) {
                    mProvince.setId(defaultProvince.getId());
                    mProvince.setName(defaultProvince.getName());
                    tv_city.setText(mProvince.getName());
                }
                // Both outcomes fetch province data and then release the location helper, so the
                // screen loads even when location fails.
                doChangeCity();
                aMapLocationUtils.onDestroy();
            }

            @Override
            public void onFail() {
                doChangeCity();
                aMapLocationUtils.onDestroy();
            }
        });
    }

    /**
     * Exposes the message list to a wheel view by reference without copying it; indexOf relies on
     * GradMsgBean equality.
     */
    private class RotWheelAdapter implements WheelAdapter {
        List<GradMsgBean> list;

        public RotWheelAdapter(List<GradMsgBean> list) {
            this.list = list;
        }

        @Override
        public Object getItem(int index) {
            return list.get(index);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public int indexOf(Object o) {
            return list.indexOf(o);
        }
    }

    /**
     * Uses whatever province mProvince holds at call time, whether it is the default, the located
     * one or the one chosen from an event.
     */
    private void doChangeCity() {
        mApiService.getBrandList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), mProvince.getId(), apiListener);
        mApiService.getOrderNum(Constants.userBean.getUser_id(), Constants.userBean.getToken(), mProvince.getId(), apiListener);
    }

    /**
     * Runs on the main thread because it updates tv_city directly.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(ProvinceEvent provinceEvent) {
        if (provinceEvent == null || provinceEvent.province == null) {
            return;
        }
        // Replaces the reference with the event's province object, unlike the location path, which
        // copies fields into the existing one.
        mProvince = provinceEvent.province;
        tv_city.setText(mProvince.getName());
        doChangeCity();
    }

    private void initCity() {
    }

    /**
     * Same wheel adapter shape as RotWheelAdapter, but over plain strings.
     */
    private class RotWheel1Adapter implements WheelAdapter {
        List<String> list;

        public RotWheel1Adapter(List<String> list) {
            this.list = list;
        }

        @Override
        public Object getItem(int index) {
            return list.get(index);
        }

        @Override
        public int getItemsCount() {
            return list.size();
        }

        @Override
        public int indexOf(Object o) {
            return list.indexOf(o);
        }
    }
}
