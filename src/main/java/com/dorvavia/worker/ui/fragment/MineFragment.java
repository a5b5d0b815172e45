package com.dorvavia.worker.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.events.CertificationEvent;
import com.dorvavia.worker.events.UserDetailEvent;
import com.dorvavia.worker.model.resp.ProductTypeSecond;
import com.dorvavia.worker.model.resp.WalletMoneyListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment {

    @BindView(R.id.head_img)
    SimpleDraweeView head_img;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.img_right)
    ImageView img_right;

    @BindView(R.id.ll_certification)
    LinearLayout ll_certification;

    @BindView(R.id.tv_certification)
    TextView tv_certification;

    @BindView(R.id.ll_profession)
    LinearLayout ll_profession;

    @BindView(R.id.ll_receipt)
    LinearLayout ll_receipt;

    @BindView(R.id.tv_receipt)
    TextView tv_receipt;

    @BindView(R.id.ll_income)
    LinearLayout ll_income;

    @BindView(R.id.tv_income)
    TextView tv_income;

    @BindView(R.id.ll_cash)
    LinearLayout ll_cash;

    @BindView(R.id.tv_cash)
    TextView tv_cash;

    @BindView(R.id.rl_tasks)
    RelativeLayout rl_tasks;

    @BindView(R.id.rl_wallet)
    RelativeLayout rl_wallet;

    @BindView(R.id.rl_upbringing)
    RelativeLayout rl_upbringing;

    @BindView(R.id.rl_welfare)
    RelativeLayout rl_welfare;

    @BindView(R.id.rl_instructions)
    RelativeLayout rl_instructions;

    @BindView(R.id.rl_set)
    RelativeLayout rl_set;


    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_mine,container,false);
            ButterKnife.bind(this,rootView);
            initUserInfo();
            initCertification();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,
                savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        onHiddenChanged(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            requestWallet();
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


    @OnClick({R.id.img_right,R.id.ll_certification,R.id.ll_receipt,R.id.ll_income,R.id.ll_cash,
            R.id.rl_tasks,R.id.rl_wallet,R.id.rl_instructions,R.id.rl_upbringing,R.id.rl_welfare,
            R.id.rl_share,R.id.rl_set})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.img_right : {
                PanelManage.getInstance().PushView(PanelInfo.ID_User_Info_set, null);
                break;
            }
            case R.id.ll_certification : {
                PanelManage.getInstance().PushView(PanelInfo.ID_Certification, null);
                break;
            }
            case R.id.rl_tasks : {
                PanelManage.getInstance().PushView(PanelInfo.ID_CALENDROID, null);
                break;
            }

            case R.id.rl_wallet : {
                PanelManage.getInstance().PushView(PanelInfo.ID_WALLET, null);
                break;
            }
            case R.id.rl_upbringing : {
                PanelManage.getInstance().PushView(PanelInfo.ID_TEAM, null);
                break;
            }
            case R.id.rl_welfare : {
                PanelManage.getInstance().PushView(PanelInfo.ID_Welfare, null);
                break;
            }
            case R.id.rl_instructions : {
                PanelManage.getInstance().PushView(PanelInfo.ID_Instructions, null);
                break;
            }
            case R.id.rl_set : {
                PanelManage.getInstance().PushView(PanelInfo.ID_SET, null);
                break;
            }
            case R.id.rl_share : {
                if("1".equals(Constants.userBean.getIs_active()))
                    PanelManage.getInstance().PushView(PanelInfo.ID_Share, null);
                else
                    ShowMessage.showToast(context,"该账号尚未激活");
                break;
            }

            default:
                break;
        }
    }

    private void initUserInfo(){
        if(!TextUtils.isEmpty(Constants.userBean.getPassport_img())){
            head_img.setImageURI(Constants.userBean.getPassport_img());
        }

        String name = Constants.userBean.getUser_name();
        if(!TextUtils.isEmpty(name)){
            if(name.length()>3){
                name = name.substring(0,2)+"...";
            }else{
                tv_name.setText(name);
            }
        }

        tv_name.setText(name+"   "+Constants.userBean.getWorkman_no());
        ll_profession.removeAllViews();
        addProductView();
    }



    private void initCertification(){
        if("1".equals(Constants.userBean.getAuth_status())){
            tv_certification.setText("实名认证");
        }else{
            tv_certification.setText("未认证");
        }
    }


    private void addServiceView(){
        String serviceName = Constants.getServiceName(Constants.userBean.getService_type());
        TextView textView = new TextView(getActivity());
        textView.setText(serviceName);
        textView.setTextColor(getResources().getColor(R.color.text_f7f7f9));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f);
        textView.setBackground(getResources().getDrawable(R.drawable.shape_corner_solid));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.rightMargin = (int)(5 * Constants.density);
        textView.setPadding((int)(8 * Constants.density),(int)(3 * Constants.density),
                (int)(8 * Constants.density),(int)(3 * Constants.density));
        textView.setLayoutParams(params);
        ll_profession.addView(textView);
    }

    private void addProductView(){
        ProductTypeSecond mainProduct = Constants.getMain_product_type();
        if(mainProduct != null){
            TextView textView = new TextView(getActivity());
            textView.setText(mainProduct.getProductname());
            textView.setTextColor(getResources().getColor(R.color.text_f7f7f9));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f);
            textView.setBackground(getResources().getDrawable(R.drawable.shape_corner_solid));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int)(5 * Constants.density);
            textView.setPadding((int)(8 * Constants.density),(int)(3 * Constants.density),
                    (int)(8 * Constants.density),(int)(3 * Constants.density));
            textView.setLayoutParams(params);
            ll_profession.addView(textView);
        }

        List<ProductTypeSecond> productTypes = Constants.getSecond_product_type();
        if(productTypes == null || productTypes.isEmpty()) return;
        for(int i=0;i<productTypes.size();i++){
            TextView textView = new TextView(getActivity());
            textView.setText(productTypes.get(i).getProductname());
            textView.setTextColor(getResources().getColor(R.color.text_f7f7f9));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10f);
            textView.setBackground(getResources().getDrawable(R.drawable.shape_corner_solid));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = (int)(5 * Constants.density);
            textView.setPadding((int)(8 * Constants.density),(int)(3 * Constants.density),
                    (int)(8 * Constants.density),(int)(3 * Constants.density));
            textView.setLayoutParams(params);
            ll_profession.addView(textView);
        }
    }


    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getWalletMoney(WalletMoneyListResp resp){
            if(resp != null && "0".equals(resp.getStatus())){
                tv_receipt.setText(resp.getWalletMoney().getOrder_sum()+"单");
                tv_income.setText(resp.getWalletMoney().getPrice_sum()+"元");
                tv_cash.setText(resp.getWalletMoney().getCash()+"元");
            }
        }
    };


    private void requestWallet(){
        mApiService.getWalletMoney(Constants.userBean.getUser_id(),
                Constants.userBean.getToken(),
                apiListener);
    }


    @Subscribe(
            priority = 100,
            threadMode = ThreadMode.MAIN
    )
    public void onPostEventBus(UserDetailEvent event) {
        initUserInfo();
    }

    @Subscribe(
            priority = 100,
            threadMode = ThreadMode.MAIN
    )
    public void onPostEventBus(CertificationEvent event) {
        initCertification();
    }

}
