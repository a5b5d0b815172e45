/*
 * Form panel that registers a payout account with the server, in one of two modes chosen by
 * isWeixin. In the isWeixin mode, which is the default, the account fields are locked. The account
 * is then identified by an openId and nickname that arrive in an OpenIdSuccessEvent after
 * WXAPIUtil.doWinXinLogin is triggered. In the other mode the user types the account, name and
 * phone. A save click checks the current mode and calls mApiService.addAccount with apiListener,
 * which toasts the result and pops the panel on success. initView redraws the whole form from
 * isWeixin, openId and nickname and runs again whenever one of them changes.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.OpenIdSuccessEvent;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;
import com.dorvavia.worker.utils.WXAPIUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddAccountActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.img_weixin)
    ImageView img_weixin;
    @BindView(R.id.img_alipay)
    ImageView img_alipay;

    @BindView(R.id.llaccount_name)
    LinearLayout llaccount_name;
    @BindView(R.id.llaccount_photo)
    LinearLayout llaccount_photo;

    @BindView(R.id.et_account)
    EditText et_account;

    @BindView(R.id.et_account_name)
    EditText et_account_name;

    @BindView(R.id.et_account_photo)
    EditText et_account_photo;

    @BindView(R.id.tvNameDesx)
    TextView tvNameDesx;
    @BindView(R.id.tvWeixinDesx)
    TextView tvWeixinDesx;

    /**
     * Selects which form is shown and which addAccount arguments are sent. It is true on entry and
     * is flipped only by the img_weixin and img_alipay clicks.
     */
    private boolean isWeixin = true;


    /**
     * Set only by onPostEventBus. While it is empty, a save in the isWeixin mode is refused and a
     * tap on tvWeixinDesx starts authorization again.
     */
    private String openId;
    private String nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account);
        ButterKnife.bind(this);
        // Must run after ButterKnife.bind because initView writes to the bound views. With
        // isWeixin true and no openId yet, it shows the unauthorized isWeixin form.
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

    /**
     * All six ids reach this method through the generated binding, which wraps each listener in a
     * debouncing click listener.
     */
    @OnClick({R.id.tvWeixinDesx, R.id.btn_save, R.id.img_back, R.id.img_weixin, R.id.img_alipay,R.id.tv_agreement})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // These three field checks apply only to the non-isWeixin mode and run in order.
                // Only the first empty field is reported, and nothing is sent.
                if(!isWeixin && TextUtils.isEmpty(et_account.getText())){
                    ShowMessage.showToast(AddAccountActivity.this, "请输入账号/卡号");
                    return;
                }
                if(!isWeixin && TextUtils.isEmpty(et_account_name.getText())){
                    ShowMessage.showToast(AddAccountActivity.this, "请输入账户姓名");
                    return;
                }
                if (!isWeixin && TextUtils.isEmpty(et_account_photo.getText())) {
                    ShowMessage.showToast(AddAccountActivity.this, "请输入账户手机号");
                    return;
                }
                if(!isWeixin) {
                    // The non-isWeixin mode sends the typed account with type "1", plus the name
                    // and phone. User id and token come from the shared Constants.userBean, so
                    // that must be set here.
                    mApiService.addAccount(Constants.userBean.getUser_id(), et_account.getText().toString(), "1", et_account_name.getText().toString(),
                            et_account_photo.getText().toString(), Constants.userBean.getToken(), apiListener);
                }else{
                    // In the isWeixin mode the openId takes the place of the account number and
                    // nickname takes the place of the name. They are sent with type "2" and an
                    // empty phone, and nickname is still null if no event carried one.
                    if(TextUtils.isEmpty(openId)){
                        ShowMessage.showToast(AddAccountActivity.this, "请先授权微信");
                        return;
                    }
                    mApiService.addAccount(Constants.userBean.getUser_id(), openId,"2", nickname, "", Constants.userBean.getToken(), apiListener);
                }
                break;
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.img_weixin:
                // Guarded so that tapping the mode already selected does not rerun initView. A
                // rerun would clear et_account and, in the other mode, show its toast again.
                if(!isWeixin) {
                    isWeixin = true;
                    initView();
                }
                break;
            case R.id.img_alipay:
                if(isWeixin) {
                    isWeixin = false;
                    initView();
                }
                break;
            case R.id.tvWeixinDesx:
                // Once an openId is held, tapping the label does nothing.
                if (TextUtils.isEmpty(openId)) {
                    WXAPIUtil.getInstance().doWinXinLogin();
                }
                break;
            case R.id.tv_agreement:
                gotoRuleActivity();
                break;
        }
    }


    /**
     * Rebuilds the visible form from isWeixin, openId and nickname. It overwrites et_account on
     * every call, so typed text is lost when the mode switches.
     */
    private void initView() {
        if (isWeixin) {
            tvNameDesx.setText("微信账号");
            tvWeixinDesx.setVisibility(View.VISIBLE);
            et_account.setEnabled(false);
            et_account.setHint("");
            img_alipay.setImageResource(R.drawable.ico_check_n_style3);
            img_weixin.setImageResource(R.drawable.ico_check_p_style3);
            llaccount_name.setVisibility(View.GONE);
            llaccount_photo.setVisibility(View.GONE);
            // After authorization, the disabled et_account shows the nickname and the label turns
            // grey. Otherwise the label is blue and invites a tap.
            if (!TextUtils.isEmpty(openId)) {
                tvWeixinDesx.setText("已授权");
                tvWeixinDesx.setTextColor(getResources().getColor(R.color.text_999999));
                et_account.setText(nickname);
            }else {
                tvWeixinDesx.setText("点击微信授权>>");
                tvWeixinDesx.setTextColor(getResources().getColor(R.color.text_4596e7));
                et_account.setText("");
            }
        } else {
            tvNameDesx.setText("支付宝账号");
            tvWeixinDesx.setVisibility(View.GONE);
            // This toast appears every time this branch runs, that is, on each switch into this
            // mode.
            ShowMessage.showToast(context, "请认真填写支付宝账号,避免发生错误");
            et_account.setEnabled(true);
            et_account.setHint("请输入账号");
            et_account.setText("");
            img_alipay.setImageResource(R.drawable.ico_check_p_style3);
            img_weixin.setImageResource(R.drawable.ico_check_n_style3);
            llaccount_name.setVisibility(View.VISIBLE);
            llaccount_photo.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Result callback for addAccount, the only method it overrides.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void addAccount(BaseResp baseResp) {
            if (baseResp != null) {
                // Status "3" sends the user back to login with a toast that the account is signed
                // in elsewhere. "0" is success and closes the panel, and "4" reports that the
                // account already exists. Any other status, or a null response, shows a generic
                // failure and leaves the panel open.
                if ("3".equals(baseResp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(AddAccountActivity.this.context, "当前账号已在其他设备上登录，请重新登录");
                }  else if ("0".equals(baseResp.getStatus())) {
                    ShowMessage.showToast(AddAccountActivity.this.context, "添加账户成功");
                    PanelManage.getInstance().PopView(null);
                } else if ("4".equals(baseResp.getStatus())) {
                    ShowMessage.showToast(AddAccountActivity.this.context, "添加账户失败:此用户已经存在了");
                }else {
                    ShowMessage.showToast(AddAccountActivity.this.context, "添加账户失败");
                }
            }else {
                ShowMessage.showToast(AddAccountActivity.this.context, "添加账户失败");
            }

        }
    };

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_AddAccount;
    }

    /**
     * Receives authorization results on the main thread. openId is overwritten even when the
     * event's openID is null, but nickname keeps its old value if the event has none. Only a
     * non-empty openId leads to a redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 100)
    public void onPostEventBus(final OpenIdSuccessEvent openIdSuccessEvent) {
        if (openIdSuccessEvent != null) {
            openId = openIdSuccessEvent.openID;
            if (openIdSuccessEvent.nickname != null) {
                nickname = openIdSuccessEvent.nickname.toString();
            }
        }
        if (TextUtils.isEmpty(openId)) {
            return;
        }
        initView();
    }

    /**
     * Shows the agreement by pushing the ID_SystemSet panel with a title and type "9" in its
     * bundle.
     */
    private void gotoRuleActivity(){
        Bundle bundle = new Bundle();
        bundle.putString("title", "云帆提现协议");
        bundle.putString("type", "9");
        PanelManage.getInstance().PushView(PanelInfo.ID_SystemSet, bundle);
    }
}
