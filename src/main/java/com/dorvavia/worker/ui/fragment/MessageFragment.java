package com.dorvavia.worker.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.UnReadMessageEvent;
import com.dorvavia.worker.model.resp.MessageBean;
import com.dorvavia.worker.model.resp.MessageCountBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageFragment extends BaseFragment {

    @BindView(R.id.rl_sys_message)
    RelativeLayout rl_sys_message;
    @BindView(R.id.tv_sys_count)
    TextView tv_sys_count;
    @BindView(R.id.tv_sys_time)
    TextView tv_sys_time;
    @BindView(R.id.tv_sys_info)
    TextView tv_sys_info;
    @BindView(R.id.rl_order_message)
    RelativeLayout rl_order_message;
    @BindView(R.id.tv_order_count)
    TextView tv_order_count;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_info)
    TextView tv_order_info;
    @BindView(R.id.rl_error_message)
    RelativeLayout rl_error_message;
    @BindView(R.id.tv_error_count)
    TextView tv_error_count;
    @BindView(R.id.tv_error_time)
    TextView tv_error_time;
    @BindView(R.id.tv_error_info)
    TextView tv_error_info;


    private View rootView;
    private LayoutInflater inflater;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_message,container,false);
            ButterKnife.bind(this,rootView);
            this.inflater = inflater;
            initView(rootView);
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
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            initData();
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

    private void initView(View view) {
    }


    @OnClick({R.id.rl_sys_message,R.id.rl_order_message,R.id.rl_error_message})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sys_message: {
                Bundle bundle = new Bundle();
                bundle.putString("type","系统消息");
                PanelManage.getInstance().PushView(PanelInfo.ID_MessageList,bundle);
                break;
            }
            case R.id.rl_order_message: {
                Bundle bundle = new Bundle();
                bundle.putString("type","订单消息");
                PanelManage.getInstance().PushView(PanelInfo.ID_MessageList,bundle);
                break;
            }
            case R.id.rl_error_message: {
                Bundle bundle = new Bundle();
                bundle.putString("type","异常消息");
                PanelManage.getInstance().PushView(PanelInfo.ID_MessageList,bundle);
                break;
            }
            default:
                break;
        }
    }

    private void initData(){
        mApiService.getFirstMessage(Constants.userBean.getUser_id(),Constants.userBean.getToken(),apiListener);
        mApiService.getNoReadMessageCount(Constants.userBean.getUser_id(),Constants.userBean.getToken(),apiListener);
    }

    IHttpApiListener apiListener = new IHttpApiListener() {

        @Override
        public void getNoReadMessageCount(List<MessageCountBean> list,int count) {

            tv_sys_count.setVisibility(View.GONE);
            tv_order_count.setVisibility(View.GONE);
            tv_error_count.setVisibility(View.GONE);
            Constants.unReadCount = count;
            EventBus.getDefault().post(new UnReadMessageEvent(Constants.unReadCount));

            if(list == null || list.isEmpty()) return;
            for(MessageCountBean b:list){
                if("系统消息".equals(b.getType())){
                    tv_sys_count.setVisibility(View.VISIBLE);
                    if(b.getMcount() > 99){
                        tv_sys_count.setText("99+");
                    }else{
                        tv_sys_count.setText(""+b.getMcount());
                    }
                }
                if("订单消息".equals(b.getType())){
                    tv_order_count.setVisibility(View.VISIBLE);
                    if(b.getMcount() > 99){
                        tv_order_count.setText("99+");
                    }else{
                        tv_order_count.setText(""+b.getMcount());
                    }
                }
                if("异常消息".equals(b.getType())){
                    tv_error_count.setVisibility(View.VISIBLE);
                    if(b.getMcount() > 99){
                        tv_error_count.setText("99+");
                    }else{
                        tv_error_count.setText(""+b.getMcount());
                    }
                }
            }
        }

        @Override
        public void getFirstMessage(List<MessageBean> list) {
            rl_sys_message.setVisibility(View.GONE);
            rl_order_message.setVisibility(View.GONE);
            rl_error_message.setVisibility(View.GONE);

            if(list == null || list.isEmpty()) return;
            for(MessageBean b:list){
                if("系统消息".equals(b.getMessage_type())){
                    rl_sys_message.setVisibility(View.VISIBLE);
                    tv_sys_info.setText(b.getMessage_content());
                    tv_sys_time.setText(b.getMessage_begin_time());
                }
                if("订单消息".equals(b.getMessage_type())){
                    rl_order_message.setVisibility(View.VISIBLE);
                    tv_order_info.setText(b.getMessage_content());
                    tv_order_time.setText(b.getMessage_begin_time());
                }
                if("异常消息".equals(b.getMessage_type())){
                    rl_error_message.setVisibility(View.VISIBLE);
                    tv_error_info.setText(b.getMessage_content());
                    tv_error_time.setText(b.getMessage_begin_time());
                }
            }
        }

    };




}
