/*
 * Shows a single message that arrives as a Serializable "data" extra: its name, content, start
 * time and an icon chosen by message type. The delete button sends updateMessageStatus for that
 * message's id. On success the listener shows a toast and pops this panel; on status "3" it sends
 * the user to login. With no "data" extra, the views keep their layout defaults and delete does
 * nothing.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.MessageBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

public class NewDetailActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.img_message)
    ImageView img_message;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvContent)
    TextView tvContent;

    /**
     * Null when the intent has no "data" extra; both initView and the delete click check for this
     * first.
     */
    private MessageBean messageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_detail);

        ButterKnife.bind(this);

        getBundle(getIntent());

        initView();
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
        return PanelInfo.ID_NewDetail;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    private void getBundle(Intent intent){
        if(intent.hasExtra("data")){
            messageBean = (MessageBean) intent.getSerializableExtra("data");
        }
    }

    private void initView(){
        // Without a message, the text and icon views keep whatever the layout gives them.
        if(messageBean== null){
            return;
        }

        title.setText(messageBean.getMessage_name());
        tvContent.setText(messageBean.getMessage_content());
        tvTime.setText(messageBean.getMessage_begin_time());

        // The icon depends on the message type: order messages and system messages each have their
        // own icon, and any other type, including null, gets the service icon.
        if("订单消息".equals(messageBean.getMessage_type())){
            img_message.setImageResource(R.drawable.ico_news_net);
        }else if("系统消息".equals(messageBean.getMessage_type())){
            img_message.setImageResource(R.drawable.ico_news_sys);
        }else{
            img_message.setImageResource(R.drawable.ico_news_service);
        }
    }

    @OnClick({
            R.id.img_back,
            R.id.rl_dele
    })
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.rl_dele:
                if(messageBean == null){
                    return;
                }

                // Sends "1" in the fourth argument with null in the third, the same shape the
                // message list uses for its delete requests.
                mApiService.updateMessageStatus(Constants.userBean.getUser_id(),
                        messageBean.getMessage_id(), null,
                        "1", Constants.userBean.getToken(), apiListener);
                break;
        }
    }

    /**
     * Handles only the delete response. A null result does nothing, and the panel stays open.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void updateMessageStatus(BaseResp result) {
            if(result != null) {
                if("3".equals(result.getStatus())){
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context,"当前账号已在其他设备上登录，请重新登录");
                }else if ("0".equals(result.getStatus())) {

                    ShowMessage.showToast(context, "删除成功");

                    // The panel is popped only after the server confirms with status "0"; on
                    // errors the user stays on this screen.
                    PanelManage.getInstance().PopView(null);
                }else{
                    ShowMessage.showToast(context, "系统异常");
                }
            }
        }
    };
}
