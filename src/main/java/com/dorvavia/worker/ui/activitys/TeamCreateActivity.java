/*
 * Shows a form for creating a team: the user picks a service type and then one or more products of
 * that service, and enters a captain name and a team summary. Service types come from the shared
 * Constants.serviceTypeList cache, or from a request when that cache is empty; either path ends in
 * initService, which fills the service picker. Picking a different service clears any chosen
 * products, and the product picker refuses to open until a service is chosen. The create response
 * is read by status: "3" forces a new login, "0" posts CreateTeamEvent and closes the panel, and
 * anything else shows a failure toast.
 */
package com.dorvavia.worker.ui.activitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.events.CreateTeamEvent;
import com.dorvavia.worker.interfaces.OnProductItemClickListener;
import com.dorvavia.worker.interfaces.OnServiceItemClickListener;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.TypeBean;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.ProductPickerView;
import com.dorvavia.worker.ui.components.ServicePickerView;
import com.dorvavia.worker.utils.ShowMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class TeamCreateActivity extends BaseActivity {
    /**
     * Created with the activity but only given its data and selection listener in initService,
     * which runs either at once from the cache or after the service-type request returns.
     */
    ServicePickerView mServicePicker = new ServicePickerView();
    /**
     * The last service the user chose. It stays null until a pick, and initProduct will not open
     * the product picker while it is null.
     */
    TypeBean curService;
    /**
     * Products from the last product pick. It is reset to null whenever the service changes.
     */
    List<TypeBean> curProducts;

    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.et_captain)
    EditText et_captain;
    @BindView(R.id.et_contect)
    EditText et_contect;
    @BindView(R.id.tv_service_type)
    TextView tv_service_type;
    @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_team);
        ButterKnife.bind(this);
        // Only an empty cache triggers the request. The listener's getServiceType then fills the
        // cache and calls initService, so the picker is set up on both paths.
        if (Constants.serviceTypeList.isEmpty()) {
            mApiService.getServiceType(apiListener);
        } else {
            initService();
        }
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

    @OnClick({R.id.img_back, R.id.rl_goods_type, R.id.rl_service_type, R.id.tv_create})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_create:
                // Each check stops at the first empty field with one toast, so createTeam is sent
                // only when all four are filled. The service and goods checks read the labels that
                // the pickers write.
                if (TextUtils.isEmpty(tv_service_type.getText())) {
                    ShowMessage.showToast(this, "请选择服务种类");
                    return;
                }
                if (TextUtils.isEmpty(tv_goods_type.getText())) {
                    ShowMessage.showToast(this, "请选择商品种类");
                    return;
                }
                if (TextUtils.isEmpty(et_captain.getText())) {
                    ShowMessage.showToast(this, "请输入队长姓名");
                    return;
                }
                if (TextUtils.isEmpty(et_contect.getText())) {
                    ShowMessage.showToast(this, "请输入队伍简介");
                    return;
                }
                // Sends the displayed texts, so goods go out as the comma-joined product names
                // built in initProduct, for example "A,B".
                mApiService.createTeam(Constants.userBean.getUser_id(), Constants.userBean.getToken(), tv_service_type.getText().toString(), tv_goods_type.getText().toString(), et_captain.getText().toString(), et_contect.getText().toString(), apiListener);
                break;
            case R.id.rl_service_type:
                if (mServicePicker != null)
                    mServicePicker.showServicePicker();
                break;
            case R.id.rl_goods_type:
                initProduct();
                break;
        }
    }

    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getServiceType(List<TypeBean> serviceTypeList) {
            // Storing the list in the shared cache lets later opens of this screen skip the
            // request.
            Constants.serviceTypeList = serviceTypeList;
            initService();
        }

        @Override
        public void createTeam(BaseResp resp) {
            if ("3".equals(resp.getStatus())) {
                PanelManage.getInstance().staryLogin();
                ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
            } else if ("0".equals(resp.getStatus())) {
                ShowMessage.showToast(context, "创建队伍成功");
                // Posted before the panel is popped, so EventBus subscribers can react to the new
                // team.
                EventBus.getDefault().post(new CreateTeamEvent());
                PanelManage.getInstance().PopView(null);
            } else {
                ShowMessage.showToast(context, "创建队伍失败");
            }
        }
    };

    private void initService() {
        mServicePicker.init(this, Constants.serviceTypeList);
        mServicePicker.setOnServiceItemClickListener(new OnServiceItemClickListener() {
            @Override
            public void onSelected(TypeBean typeBean) {
                // This compares references. Choosing a different TypeBean object clears the
                // product list and the goods label, while re-choosing the same object keeps them.
                if (curService != typeBean) {
                    curProducts = null;
                    tv_goods_type.setText("");
                }
                curService = typeBean;
                tv_service_type.setText(curService.getName());
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void initProduct() {
        if (curService == null) {
            ShowMessage.showToast(this, "请选择服务种类");
            return;
        }
        // A new picker is built on each click and initialised with the current service, so the
        // products it offers always match that service.
        ProductPickerView mProductPicker = new ProductPickerView();
        mProductPicker.init(this, curService);
        mProductPicker.setOnProductItemClickListener(new OnProductItemClickListener() {
            @Override
            public void onSelected(List<TypeBean> products) {
                curProducts = products;
                // Join the selected product names with commas
                StringBuffer sb = new StringBuffer();
                // For names A, B and C the loop yields "A,B,C", because the comma is skipped at
                // the last index. An empty list yields "", which then fails the goods check in
                // tv_create.
                for (int i = 0; i < curProducts.size(); i++) {
                    sb.append(curProducts.get(i).getName());
                    if (i != curProducts.size() - 1) {
                        sb.append(",");
                    }
                }
                tv_goods_type.setText(sb.toString());
            }

            @Override
            public void onCancel() {

            }
        });
        mProductPicker.showProductPicker();
    }


    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Handles no keys itself and always returns false.
        return false;
    }

    @Override
    public int getPanelID() {
        // Identifies this screen to the panel system as ID_Create_TEAM.
        return PanelInfo.ID_Create_TEAM;
    }
}
