/*
 * Shows the logged-in user's assist orders in a list and lets the user accept or decline each one.
 * On create and on every new intent, initData either sends the user to login or calls
 * getAssistOrder with the fixed arguments 1 and 10. The shared apiListener gets the reply,
 * replaces mData and hands it to the adapter. Accepting or declining an item calls
 * ifReceiveAssist, and a successful reply runs requestData again so the list is refreshed. The
 * back key and the back button use the same navigation rule, based on how many activities
 * PanelManage counts.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.AssistMessageAdapter;
import com.dorvavia.worker.interfaces.AssistMessageListener;
import com.dorvavia.worker.model.resp.AssistOrderBean;
import com.dorvavia.worker.model.resp.AssistOrderListResp;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：团队消息推送
 */
public class TeanPushMessageActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;

    /**
     * Each getAssistOrder reply replaces this list rather than changing it, and setNewData then
     * gives it to the adapter. The list passed to the adapter's constructor is only the first,
     * empty one.
     */
    private List<AssistOrderBean> mData = new ArrayList<>();
    private AssistMessageAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_message);
        ButterKnife.bind(this);
        // Loads data for the launching intent. initData does not read the intent itself; it only
        // checks for a logged-in user.
        initData(getIntent());
        initRecyclerView();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to this instance reloads the list. The views and adapter stay in
        // place.
        initData(intent);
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With more than one activity counted by PanelManage, back pops this one. If this is the
        // last one, back opens login when no user is stored in Constants.userBean, and the main
        // screen otherwise. Every back press returns true, so the default handling never runs for
        // it.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            if(PanelManage.getInstance().getActivityNum() > 1){
                PanelManage.getInstance().PopView(null);
            }else {
                if(Constants.userBean == null){
                    PanelManage.getInstance().staryLogin();
                }else {
                    PanelManage.getInstance().staryMain();
                }
            }
            return true;
        }
        // Keys other than back get the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.img_back})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.img_back:
                // Same navigation as the back key in onKeyDown. If you change one, change the
                // other to match.
                if(PanelManage.getInstance().getActivityNum() > 1){
                    PanelManage.getInstance().PopView(null);
                }else {
                    if(Constants.userBean == null){
                        PanelManage.getInstance().staryLogin();
                    }else {
                        PanelManage.getInstance().staryMain();
                    }
                }
                break;
        }
    }

    private void initRecyclerView() {
        // mData is still empty here; the first filled list comes later through setNewData.
        mAdapter = new AssistMessageAdapter(this,R.layout.item_team_message, mData);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter.setItemClickListener(new AssistMessageListener() {
            @Override
            public void onItemYes(final AssistOrderBean bean) {
                // Accept sends flag "1" with an empty reason. The reply arrives in
                // apiListener.ifReceiveAssist.
                mApiService.ifReceiveAssist(Constants.userBean.getUser_id(),Constants.userBean.getToken(),bean.getORDER_ID(),"1","",apiListener);
            }

            @Override
            public void onItemNo(final AssistOrderBean bean, String reason) {
                // Decline sends flag "0" together with the reason the adapter passes in.
                mApiService.ifReceiveAssist(Constants.userBean.getUser_id(),Constants.userBean.getToken(),bean.getORDER_ID(),"0",reason,apiListener);
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    private void initData(Intent intent) {
        // No request is made without a user, because requestData reads the user id and token from
        // Constants.userBean.
        if(Constants.userBean == null){
            PanelManage.getInstance().staryLogin();
            return;
        }
        requestData();
    }

    private void requestData(){
        // Every reload makes this same call with 1 and 10. Nothing in this class asks for any
        // other values.
        mApiService.getAssistOrder(Constants.userBean.getUser_id(), Constants.userBean.getToken(),1,10,apiListener);
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_TeamMessage;
    }

    IHttpApiListener apiListener = new IHttpApiListener(){
        @Override
        public void getAssistOrder(AssistOrderListResp resp) {
            // Starts from an empty list, so a null reply, status "3" or any other non-"0" status
            // clears the screen instead of keeping old orders.
            mData = new ArrayList<>();
            if(resp != null){
                // Status "3" opens login and shows a toast saying the account was logged in on
                // another device.
                if("3".equals(resp.getStatus())){
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context,"当前账号已在其他设备上登录，请重新登录");
                }else if("0".equals(resp.getStatus())){
                    mData = resp.getAssistOrderList();
                }
            }
            // Runs for every reply, failures included, so the adapter always shows the current
            // mData.
            mAdapter.setNewData(mData);
        }

        @Override
        public void ifReceiveAssist(BaseResp resp) {
            if(resp != null){
                // Status "0" reloads the orders so the changed order shows its new state. Any
                // other status, or a null reply, only shows a failure toast and leaves the list as
                // it is.
                if("0".equals(resp.getStatus())){
                    requestData();
                }else {
                    ShowMessage.showToast(context,"操作失败");
                }
            }else {
                ShowMessage.showToast(context,"操作失败");
            }
        }
    };
}
