/*
 * Shows the province list from a CityPickerView in a vertical RecyclerView. Tapping a province
 * posts it as a ProvinceEvent on EventBus and pops this panel, while the back image only pops the
 * panel. The picker is created and initialised in onCreate, before initRecyclerView reads its
 * province list.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.ProvinceAdapter;
import com.dorvavia.worker.events.ProvinceEvent;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.citypickerview.CityPickerView;

import org.greenrobot.eventbus.EventBus;

public class ProvinceActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProvinceAdapter  mAdapter;
    /**
     * Source of the province list; created and initialised in onCreate.
     */
    private CityPickerView mCityPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province);
        ButterKnife.bind(this);

        // Must come before initRecyclerView, which reads getProvinceBean from this picker.
        mCityPicker = new CityPickerView();
        mCityPicker.init(this);

        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Province;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Only the back image is bound; it closes the panel through PanelManage.
     */
    @OnClick({R.id.img_back })
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
        }
    }


    private void initRecyclerView(){
        // Each row uses the item_province layout, and the adapter is given the picker's province
        // list.
        mAdapter = new ProvinceAdapter(R.layout.item_province , mCityPicker.getProvinceBean());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity() , LinearLayoutManager.VERTICAL , false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, Object o) {
                // The adapter's item object is cast to ProvinceBean, so the list must hold
                // ProvinceBean items.
                ProvinceBean provinceBean = (ProvinceBean)o;
                // The event is posted before the panel is popped.
                EventBus.getDefault().post(new ProvinceEvent(provinceBean));
                PanelManage.getInstance().PopView(null);
            }
        });

    }
}
