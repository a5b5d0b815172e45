/*
 * Shows the user's saved payout accounts in a list and lets the user either pick one or delete
 * one, depending on the "from" extra that opened the screen. onCreate reads that extra before
 * building the adapter, so the adapter and the item click handler both see the same mode. onResume
 * fetches the account list each time the screen becomes visible. The shared apiListener handles
 * both the list response and the delete response, and a successful delete runs the fetch again.
 * The fetched list is stored in the static Constants.myAccountList, and a saved "AccountBean"
 * preference is cleared when its account no longer appears in that list.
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
import com.dorvavia.worker.adapter.AccountInfoAdapter;
import com.dorvavia.worker.events.AccountChangeEvent;
import com.dorvavia.worker.interfaces.RecyclerItemClickListener;
import com.dorvavia.worker.model.resp.AccountBean;
import com.dorvavia.worker.model.resp.AccountListResp;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.ReleieveDialog;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 收款账户列表基础，从提现页面和账户设置页面跳转
 */
public class AccountInfoActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_set)
    ImageView img_set;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_add_account)
    TextView ll_add_account;
    @BindView(R.id.recycler_account_list)
    RecyclerView recyclerView;

    /**
     * Mode of the screen, taken from the "from" intent extra. "CashActivity" makes a tap select an
     * account and "account_set" makes a tap offer deletion. Any other value, including the empty
     * default, leaves taps with no effect.
     */
    private String from = "";  //CashActivity：提现界面

    private AccountInfoAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        ButterKnife.bind(this);
        // getBundle must run before initRecyclerView, because the adapter is built with the
        // current from value and the click listener compares it.
        getBundle(getIntent());
        initRecyclerView();
    }

    /**
     * In "account_set" mode the add-account entry and the settings icon are hidden and the title
     * changes, so the management screen offers no way to open another copy of itself through
     * img_set.
     */
    private void getBundle(Intent intent){
        if(intent.hasExtra("from")){
            from = intent.getStringExtra("from");
            if("account_set".equals(from)){
                ll_add_account.setVisibility(View.GONE);
                tv_title.setText("账户管理");
                img_set.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate refreshes the list whenever the screen comes back
        // into view, for example after returning from the add-account panel.
        initData();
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
        return PanelInfo.ID_AccountInfo;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Back pops the current panel. The settings icon pushes this same panel again with from set to
     * "account_set", which opens it in management mode. The add entry pushes the add-account panel
     * with no extras.
     */
    @OnClick({R.id.img_back, R.id.img_set, R.id.ll_add_account})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_set:
                Bundle bd = new Bundle();
                bd.putString("from","account_set");
                PanelManage.getInstance().PushView(PanelInfo.ID_AccountInfo,bd);
                break;
            case R.id.ll_add_account:
                PanelManage.getInstance().PushView(PanelInfo.ID_AddAccount,null);
                break;
            default:
                break;
        }
    }

    /**
     * The result arrives in apiListener.getAccountList. The user id and token come from the static
     * Constants.userBean, which must already be set when this runs.
     */
    private void initData(){
        mApiService.getAccountList(Constants.userBean.getUser_id(),Constants.userBean.getToken(),apiListener);
    }

    private void initRecyclerView(){
        // The adapter starts from whatever Constants.myAccountList holds. Those accounts stay on
        // screen until the fetch started in onResume replaces them through setNewData.
        mAdapter = new AccountInfoAdapter(R.layout.item_account_info,from,Constants.myAccountList);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        mAdapter.setItemClickListener(new RecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, Object object) {
                // Selecting mode: the tapped account is posted on the default EventBus as an
                // AccountChangeEvent, then this panel closes.
                if("CashActivity".equals(from)){  //CashActivity：提现界面
                    AccountBean bean = (AccountBean)object;
                    EventBus.getDefault().post(new AccountChangeEvent(bean));
                    PanelManage.getInstance().PopView(null);
                }else if("account_set".equals(from)){
                    // Management mode deletes only after the user confirms in the dialog.
                    // setCancelable(false) and setCanceledOnTouchOutside(false) keep the back key
                    // and outside touches from closing it.
                    final AccountBean itemBean = (AccountBean)object;
                    final ReleieveDialog extraDialog = new ReleieveDialog(context);
                    extraDialog.setClicklistener(new ReleieveDialog.ClickListenerInterface() {
                        @Override
                        public void doConfirm() {
                            // The delete result comes back in apiListener.delAccount, which
                            // fetches the list again on success.
                            mApiService.delAccount(Constants.userBean.getUser_id(),itemBean.getAccount_id(),Constants.userBean.getToken(),apiListener);
                            extraDialog.dismiss();
                        }
                    });
                    extraDialog.setCancelable(false);
                    extraDialog.setCanceledOnTouchOutside(false);
                    extraDialog.show();
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * A single listener serves both requests made by this screen, and each override handles one
     * response type.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getAccountList(AccountListResp body) {
            if(body != null){
                // A null body leaves both the static list and the adapter unchanged.
                Constants.myAccountList = body.getAccountList();

                // Checks whether the account saved under the "AccountBean" preference is still
                // among the fetched accounts, matching by account_id with equals. If none matches,
                // the preference is overwritten with an empty string. Any exception while reading,
                // parsing or comparing skips this cleanup silently, and the adapter is still
                // updated below.
                try{   //如果我的账号中无对应的银行信息，则需要清除备选银行信息
                    String strAccount = SharedPreferencesUtils.getInstance().get("AccountBean");
                    AccountBean am = gson.fromJson(strAccount,AccountBean.class);
                    boolean exist = false;
                    for(AccountBean bean : Constants.myAccountList){
                        if(bean.getAccount_id().equals(am.getAccount_id())){
                            exist = true;
                            break;
                        }
                    }
                    if(!exist){
                        SharedPreferencesUtils.getInstance().put("AccountBean","");
                    }
                }catch (Exception e){

                }
                mAdapter.setNewData(Constants.myAccountList);
            }
        }

        @Override
        public void delAccount(BaseResp body) {
            if(body != null){
                // Status "0" counts as success and triggers a fresh fetch. Any other status, or a
                // null body, only shows the failure toast and leaves the list as it was.
                if("0".equals(body.getStatus())){
                    initData();
                    ShowMessage.showToast(context,"删除账户成功");
                }else {
                    ShowMessage.showToast(context,"删除账户失败");
                }
            }else{
                ShowMessage.showToast(context,"删除账户失败");
            }
        }
    };

}
