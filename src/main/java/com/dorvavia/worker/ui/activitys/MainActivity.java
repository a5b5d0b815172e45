package com.dorvavia.worker.ui.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.UnReadMessageEvent;
import com.dorvavia.worker.model.resp.AccountListResp;
import com.dorvavia.worker.model.resp.InstructionBean;
import com.dorvavia.worker.model.resp.MessageCountBean;
import com.dorvavia.worker.model.resp.ProductTypeBean;
import com.dorvavia.worker.model.resp.StatusBean;
import com.dorvavia.worker.model.resp.TeamMemberListResp;
import com.dorvavia.worker.model.resp.TypeBean;
import com.dorvavia.worker.model.resp.VersionBean;
import com.dorvavia.worker.model.resp.WorkYearBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.services.DownloadApplicationService;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.fragment.MessageFragment;
import com.dorvavia.worker.ui.fragment.MineFragment;
import com.dorvavia.worker.ui.fragment.OrderFragment;
import com.dorvavia.worker.ui.fragment.ServiceFragment;
import com.dorvavia.worker.utils.AMapLocationUtils;
import com.dorvavia.worker.utils.MobileInfoUtils;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements Handler.Callback
{
    public LinearLayout radioGroup;

    private FragmentManager fragmentManager;
    private OrderFragment orderFragment;
    private ServiceFragment serviceFragment;
    private MessageFragment messageFragment;
    private MineFragment mineFragment;
    private int index = 0;
    private AMapLocationUtils aMapLocation = new AMapLocationUtils();

    @BindView(R.id.tab1)
    RadioButton tab1;
    @BindView(R.id.tab2)
    RadioButton tab2;
    @BindView(R.id.tab3)
    RadioButton tab3;
    @BindView(R.id.tab4)
    RadioButton tab4;
    @BindView(R.id.tv_msg)
    TextView tv_msg;

    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        handler = new Handler(this);
        handler.sendEmptyMessageDelayed(0, 5 * 1000);

        radioGroup = findViewById(R.id.ll_tab);
        fragmentManager = getSupportFragmentManager();
        changeChecked();//实现点击不同tab显示不同界面

        initFragment(index);

        UpdateVersion();

        //更新用户registion_id
        mApiService.updateRegistrationID(Constants.userBean.getUser_id(), Constants.userBean.getToken());

        //产品类型
        if(Constants.productTypeList.isEmpty())
        {
            mApiService.getProductType(apiListener);
        }
        //服務類型
        if(Constants.serviceTypeList.isEmpty())
        {
            mApiService.getServiceType(apiListener);
        }
        //工单状态列表
        if(Constants.statusBeanList.isEmpty())
        {
            mApiService.getOrderStatus(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
        }
        //服务暂挂原因列表
        if(Constants.serviceHangupReasonList.isEmpty())
        {
            mApiService.getServiceHangupReason(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
        }
        //预约取消原因
        if(Constants.serviceGiveupReasonList.isEmpty())
        {
            mApiService.getServiceGiveupReason(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
        }
        //改派原因
        if(Constants.serviceGiveupReasonAssignList.isEmpty())
        {
            mApiService.getServiceGiveupAssignReason(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
        }
        //查询用户所属门店的所有成员
        if(Constants.myTeamMemberList.isEmpty())
        {
            mApiService.getAllMember(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
        }
        //改约原因
        if(Constants.serviceChangeReasonList.isEmpty())
        {
            mApiService.getServiceChangeReason(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
        }
        //获取用户指引
        if(Constants.instructionList.isEmpty())
        {
            mApiService.getUserGuide(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
        }
        //账号
        if(Constants.myAccountList.isEmpty())
        {
            mApiService.getAccountList(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
        }
        //工作年限
        if(Constants.myWorkYearBeanList.isEmpty())
        {
            mApiService.getWorkYear(apiListener);
        }
        if(!"FALSE".equals(SharedPreferencesUtils.getInstance().get("isStartInterface")))
        {
            jumpStartInterface();
        }
        SharedPreferencesUtils.getInstance().put("isStartInterface", "FALSE");
    }


    @Override
    public boolean handleMessage(Message msg)
    {
        handler.removeMessages(0);
        if (!TextUtils.isEmpty(Constants.userBean.getUser_id())) {
            onSigned("1");
        }
        handler.sendEmptyMessageDelayed(0, 5 * 60 * 1000);
        return false;
    }

    /**
     * 跳转相应的自启动设置页面
     */
    private void jumpStartInterface() {

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.system_set);
            builder.setPositiveButton("立即设置", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MobileInfoUtils.jumpStartInterface(MainActivity.this);

                }
            });
            builder.setNegativeButton("暂时不设置", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } catch (Exception e) {
        }
    }


    private void onSigned(final String type) {
        aMapLocation.initAMapLocation(this, 5 * 1000, new AMapLocationUtils.AMapLocationSuccessListener() {
            @Override
            public void onSuccess() {
                aMapLocation.onDestroy();
                if (Constants.Longitude != 0 && Constants.Latitude != 0) {
                    Calendar calendar = Calendar.getInstance();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String createTime = dateFormat.format(calendar.getTime());
                    mApiService.signin(Constants.userBean.getUser_id(), Constants.userBean.getToken(), type, createTime, Constants.Longitude, Constants.Latitude, apiListener);
                }
            }

            @Override
            public void onFail() {
                aMapLocation.onDestroy();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        getMessage();
        Constants.isAppOpening = true;
        Constants.checkUserAuth(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void getMessage() {
        mApiService.getNoReadMessageCount(Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
    }

    public void setMessageCount(int count) {
        if (tv_msg == null) return;
        if (count > 0) {
            if (count > 99) {
                tv_msg.setText("99+");
            } else {
                tv_msg.setText(count + "");
            }
            tv_msg.setVisibility(View.VISIBLE);
        } else {
            tv_msg.setVisibility(View.GONE);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event){

        if(keyCode == KeyEvent.KEYCODE_BACK){
            PanelManage.getInstance().RequestExit();
            return true;
        }else
            return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getPanelID(){
        return PanelInfo.ID_Main;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event){return false;}


    public void initFragment(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (orderFragment == null) {
                    orderFragment = new OrderFragment();
                    transaction.add(R.id.content, orderFragment);
                }
                transaction.show(orderFragment);
                tab1.setChecked(true);
                break;
            case 1:
                if (serviceFragment == null) {
                    serviceFragment = new ServiceFragment();
                    transaction.add(R.id.content, serviceFragment);
                }
                transaction.show(serviceFragment);
                tab2.setChecked(true);
                break;
            case 2:
                if (messageFragment == null) {
                    messageFragment = new MessageFragment();
                    transaction.add(R.id.content, messageFragment);
                }
                transaction.show(messageFragment);
                tab3.setChecked(true);
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.content, mineFragment);
                }
                else
                    mineFragment.onResume();
                transaction.show(mineFragment);
                tab4.setChecked(true);
                break;
        }
        transaction.commitAllowingStateLoss();
    }



    public void radioVisibility(boolean isShow){
        if (isShow) {
            radioGroup.setVisibility(View.VISIBLE);
        } else {
            radioGroup.setVisibility(View.GONE);
        }
    }

    //改变选项时接收的索引切换相应数据
    private void changeChecked() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFragments(transaction);
                index = 0;
                initFragment(index);
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFragments(transaction);
                index = 1;
                initFragment(index);
            }
        });
        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFragments(transaction);
                index = 2;
                initFragment(index);
            }
        });
        tab4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFragments(transaction);
                index = 3;
                initFragment(index);
            }
        });
    }

    //选中改变选项时调用，把所有选项初始化
    private void hideFragments(FragmentTransaction transaction) {
        if (orderFragment != null) {
            transaction.hide(orderFragment);//隐藏改变的view
            tab1.setChecked(false);
        }
        if (serviceFragment != null) {
            transaction.hide(serviceFragment);
            tab2.setChecked(false);
        }
        if (messageFragment != null) {
            transaction.hide(messageFragment);
            tab3.setChecked(false);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
            tab4.setChecked(false);
        }
    }

    private void UpdateVersion()
    {
        mApiService.getAPPVersion(Constants.userBean.getUser_id(), "1", Constants.userBean.getToken(), apiListener);
    }

    IHttpApiListener apiListener = new IHttpApiListener() {

        @Override
        public void getProductType(List<ProductTypeBean> productTypeList) {
            Constants.productTypeList = productTypeList;
        }

        @Override
        public void getServiceType(List<TypeBean> typeList) {
            Constants.serviceTypeList = typeList;
        }

        @Override
        public void getWorkYear(List<WorkYearBean> list) {
            Constants.myWorkYearBeanList = list;
        }

        @Override
        public void getAccountList(AccountListResp result) {
            if (result != null && result.getAccountList() != null) {
                Constants.myAccountList = result.getAccountList();
            }
        }



        @Override
        public void getAllMember(TeamMemberListResp result) {
            if (result != null && result.getTeamMemberList() != null) {
                Constants.myTeamMemberList = result.getTeamMemberList();
            }
        }

        @Override
        public void getUserGuide(List<InstructionBean> list) {
            Constants.instructionList = list;
        }

        @Override
        public void getOrderStatus(List<StatusBean> orderStatusList) {
            Constants.statusBeanList = orderStatusList;
        }

        @Override
        public void getServiceHangupReason(List<StatusBean> list) {
            Constants.serviceHangupReasonList = list;
        }

        @Override
        public void getServiceChangeReason(List<StatusBean> list) {
            Constants.serviceChangeReasonList = list;
        }

        @Override
        public void getSubscribeReason(List<StatusBean> list) {
            Constants.serviceSubscribeReasonList = list;
        }

        @Override
        public void getServiceGiveupReason(List<StatusBean> list) {
            Constants.serviceGiveupReasonList = list;
        }

        @Override
        public void getServiceGiveupAssignReason(List<StatusBean> list) {
            Constants.serviceGiveupReasonAssignList = list;
        }

        @Override
        public void getAPPVersion(final VersionBean body) {
            if (body != null) {
                if ("0".equals(body.getStatus())) {
                    if (Tools.compareVersion(Constants.versionName, body.getVersion_no()) < 0) {
                        if (TextUtils.isEmpty(body.getApp_url())) return;

                        if ("1".equals(body.getIs_force()))//强制升级
                        {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("版本升级")
                                    .setMessage(body.getUpdate_desc())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            if (DownloadApplicationService.mService == null) {
                                                Intent down = new Intent(MainActivity.this, DownloadApplicationService.class);
                                                down.putExtra("name", getString(R.string.app_name));
                                                down.putExtra("download_url", body.getApp_url());
                                                startService(down);
                                            } else {
                                                ShowMessage.showToast(MainActivity.this, "升级包正在下载中");
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        } else {
                            new AlertDialog.Builder(MainActivity.this)
                                    .setTitle("版本升级")
                                    .setMessage(body.getUpdate_desc())
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {

                                            if (DownloadApplicationService.mService == null) {
                                                Intent down = new Intent(MainActivity.this, DownloadApplicationService.class);
                                                down.putExtra("name", getString(R.string.app_name));
                                                down.putExtra("download_url", body.getApp_url());
                                                startService(down);

                                            } else {
                                                ShowMessage.showToast(MainActivity.this, "升级包正在下载中");
                                            }
                                            dialog.dismiss();
                                        }
                                    })
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            dialog.cancel();
                                        }
                                    }).setCancelable(false).show();
                        }

                    }
                }
            }
        }

        @Override
        public void getNoReadMessageCount(List<MessageCountBean> list, int count) {
            if (list == null) {
                return;
            }
            Constants.unReadCount = count;
            EventBus.getDefault().post(new UnReadMessageEvent(Constants.unReadCount));
        }

    };

    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onPostEventBus(UnReadMessageEvent event) {
        setMessageCount(event.count);
    }
}
