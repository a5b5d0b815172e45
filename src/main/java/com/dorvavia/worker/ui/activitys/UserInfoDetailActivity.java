/*
 * Shows the worker's profile from Constants.userBean and lets the user change the avatar and the
 * region and street address. A region string is matched against CityParseHelper's lists, province
 * then city then district, to recover a district id. The address panel receives that id and
 * reports changes back through an AddressEvent. Avatar picks return through onActivityResult and
 * are uploaded, and address changes are sent as a personal info update. Both replies arrive in
 * apiListener, which updates Constants.userBean and saves it as JSON under the UserInfo key only
 * when the status is "0".
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.events.AddressEvent;
import com.dorvavia.worker.events.UserDetailEvent;
import com.dorvavia.worker.model.resp.AvatarResp;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ImageUtils;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityParseHelper;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.head_img)
    SimpleDraweeView head_img;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Holds the region lists that the three lookup methods search. It must be loaded before
     * initView runs.
     */
    private CityParseHelper parseHelper;

    private String present_place;//所在地区的地址编号

    private String present_place_name;//所在地区的地址具体名称

    private String address;//详细地址

    @Override
    public int getPanelID() {
        return 70;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_detail);
        ButterKnife.bind(this);

        parseHelper = new CityParseHelper();
        // Data is loaded only when the province list is empty, so an already filled list is not
        // reloaded.
        if (parseHelper.getProvinceBeanArrayList().isEmpty()) {
            parseHelper.initData(this);
        }
        // Called after the helper is ready, because the district lookup reads its lists. It runs
        // once per creation.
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

    @OnClick({R.id.rl_hand_img, R.id.rl_address, R.id.img_back})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_hand_img:
                // 0xA2 is the request code that onActivityResult checks to recognise the picker's
                // result.
                ISNav.getInstance().toListActivity(this, getConfig(), 0xA2);
                break;
            case R.id.rl_address:
                Bundle bundle = new Bundle();
                // Passes the current district id and street address so the address panel can start
                // from them. present_place is null when the lookup failed.
                bundle.putString("present_place", present_place);
                bundle.putString("address",address);
                PanelManage.getInstance().PushView(PanelInfo.ID_Address, bundle);
                break;
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
            default:
                break;
        }
    }

    private void initView() {
        try {
            // Seeds the fields that the address panel and the success branch of updatePersonalInfo
            // read.
            this.address = Constants.userBean.getAddress();
            this.present_place_name = Constants.userBean.getPresent_place();

            // Each lookup feeds the next and returns null on any exception, so a null region makes
            // every step null and present_place null. An unmatched name instead falls back to the
            // first list entry.
            ProvinceBean provinceBean = getProvinceBean(Constants.userBean.getPresent_place());
            CityBean cityBean = getCityBean(Constants.userBean.getPresent_place(),provinceBean);
            DistrictBean districtBean = getDistrictBean(Constants.userBean.getPresent_place(),cityBean);
            this.present_place = districtBean != null ? districtBean.getId() : null;

            if (!android.text.TextUtils.isEmpty(Constants.userBean.getPassport_img())) {
                head_img.setImageURI(Constants.userBean.getPassport_img());
            }
            tv_number.setText(Constants.userBean.getWorkman_no());
            tv_name.setText(Constants.userBean.getUser_name());
            if (!android.text.TextUtils.isEmpty(Constants.userBean.getUser_sex())) {
                // Only "1" maps to the male label. Any other non-empty value shows the female
                // label, and an empty or null value leaves the text unchanged.
                tv_sex.setText("1".equals(Constants.userBean.getUser_sex()) ? "男" : "女");
            }
            tv_address.setText(Constants.userBean.getPresent_place() + Constants.userBean.getAddress());
        } catch (Exception e) {

        }
    }

    //获取省级
    public  ProvinceBean getProvinceBean(String current_address) {
        try {
            // Dashes are removed so the containment test runs on the joined names. For a region
            // "A-B-C" and a province named "A", the test reads "ABC" and matches. The reassignment
            // is local, so the caller's string keeps its dashes.
            current_address = current_address.replace("-","");
            ArrayList<ProvinceBean> arr = parseHelper.getProvinceBeanArrayList();

            for(ProvinceBean b : arr) {
                if (current_address.contains(b.getName())) {
                    return  b;
                }
            }
            // When no province name is contained, the first province is returned. The result is
            // null only when an exception occurs, such as a null region or an empty list.
            return arr.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    //获取市级
    public  CityBean getCityBean(String current_address , ProvinceBean provinceBean) {
        try {

            // Receives the original dashed string. For "A-B-C" and province "A", the first "A" is
            // removed, leaving "-B-C" for the city test. A null provinceBean throws here, and the
            // catch returns null.
            current_address = current_address.replaceFirst(provinceBean.getName(),"");

            ArrayList<CityBean> arr = provinceBean.getCityList();

            for(CityBean b : arr) {
                if (current_address.contains(b.getName())) {
                    return  b;
                }
            }
            // Falls back to the province's first entry when no city name is contained.
            return arr.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    //获取区级
    public  DistrictBean getDistrictBean(String current_address , CityBean cityBean) {
        try {
            // Strips only the city name from the original string. For "A-B-C" and city "B", the
            // district test sees "A--C", with the province name still present.
            current_address = current_address.replaceFirst(cityBean.getName(),"");
            ArrayList<DistrictBean> arr = cityBean.getCityList();

            for(DistrictBean b : arr) {
                if (current_address.contains(b.getName())) {
                    return  b;
                }
            }
            // The first district is the fallback, so present_place can name a district whose name
            // the text does not contain.
            return arr.get(0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick returns here, so only a successful result continues.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 0xA2 && resultCode == RESULT_OK && data != null) {
            try {
                // The picker returns a list of paths under "result". With single selection, only
                // the first path is used.
                List pathList = (List) data.getExtras().get("result");
                // The chosen image is converted by ImageUtils.getImageStr and sent with the user
                // id and token. The reply arrives in apiListener.uploadUserAvatar.
                mApiService.uploadUserAvatar(ImageUtils.getImageStr((String) pathList.get(0)), Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
            } catch (Exception e) {

            }
        }
    }

    private ISListConfig getConfig() {
        // Configures a single pick, no remembered selection, a required square crop with 200 by
        // 200 output, and the camera allowed.
        return new ISListConfig.Builder().multiSelect(false)
                .rememberSelected(false)
                .btnBgColor(Color.GRAY)
                .btnTextColor(Color.BLUE)
                .statusBarColor(Color.parseColor("#3F51B5"))
                .backResId(R.drawable.ico_back)
                .title("图片")
                .titleColor(Color.WHITE)
                .titleBgColor(Color.parseColor("#3F51B5"))
                .cropSize(1, 1, 200, 200)
                .needCrop(true)
                .needCamera(true)
                .maxNum(9)
                .build();
    }

    /**
     * One listener serves both requests. Only the avatar upload and personal info callbacks are
     * overridden here.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void uploadUserAvatar(AvatarResp resp) {
            // Status "3" sends the user back to login with a notice that the account signed in
            // elsewhere. Upload statuses other than "3" and "0" produce no action.
            if ("3".equals(resp.getStatus())) {
                PanelManage.getInstance().staryLogin();
                ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
            } else if ("0".equals(resp.getStatus())) {
                // The returned URL replaces passport_img and is shown. The whole userBean is then
                // saved as JSON so the change persists, and UserDetailEvent tells subscribers the
                // profile changed.
                Constants.userBean.setPassport_img(resp.url);
                head_img.setImageURI(Constants.userBean.getPassport_img());
                String userInfo = gson.toJson(Constants.userBean);
                SharedPreferencesUtils.getInstance().put("UserInfo", userInfo);
                EventBus.getDefault().post(new UserDetailEvent());
            }
        }

        @Override
        public void updatePersonalInfo(BaseResp resp) {
            //status
            //0:成功
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    // Copies the values that onPostEventBus stored before sending the request.
                    // Only the region name and street address go into userBean, not the district
                    // id.
                    Constants.userBean.setAddress(address);
                    Constants.userBean.setPresent_place(present_place_name);

                    String userInfo = gson.toJson(Constants.userBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", userInfo);
                    ShowMessage.showToast(context, "个人信息更改成功");
                } else {
                    // Any status other than "0" or "3", like a null reply below, shows the failure
                    // toast and leaves userBean unchanged.
                    ShowMessage.showToast(context, "个人信息更改失败");
                }
            } else {
                ShowMessage.showToast(context, "个人信息更改失败");
            }
        }
    };

    //订阅地址信息
    @Subscribe(threadMode = ThreadMode.MAIN,priority = 100)
    public void onPostEventBus(AddressEvent event) {
        // The fields are set before the request goes out because the success branch of
        // updatePersonalInfo reads address and present_place_name back from them.
        this.address = event.address;
        this.present_place =  event.present_place;
        this.present_place_name = event.present_place_name;
        // The display updates immediately, before the server replies.
        tv_address.setText(event.present_place_name + event.address);
        // Sends the street address and district id with the user id and token. The remaining
        // string arguments are empty.
        mApiService.updatePersonalInfo(Constants.userBean.getUser_id(),event.address,"","",event.present_place,"","","","","","",Constants.userBean.getToken(),apiListener);
    }


}
