/*
 * Lets the worker report a problem for the id passed in the intent, by picking one or more reasons
 * from a server-supplied list and writing a description. On create it reads the id, attaches the
 * reason adapter to the list, and requests the reasons; the response replaces the adapter data.
 * Confirming joins the selected reason codes with commas, checks the description, and sends a
 * settlement request with type "2". On success it posts an ErrorSettleEvent on EventBus before
 * closing, so registered subscribers learn of the report.
 */
package com.dorvavia.worker.ui.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorvavia.worker.R;
import com.dorvavia.worker.adapter.ErrrReasonAdapter;
import com.dorvavia.worker.events.ErrorSettleEvent;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.BugReasonBean;
import com.dorvavia.worker.model.resp.BugReasonListResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.utils.ShowMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ErrorActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.recycler_list)
    RecyclerView recyclerView;
    @BindView(R.id.tv_desc)
    EditText tv_desc;

    /**
     * Stays an empty string when the intent has no "id" extra, and is then sent unchanged with the
     * settlement request.
     */
    private String ids = "";
    private List<BugReasonBean> myReasonList = new ArrayList<>();
    private ErrrReasonAdapter mAdapter;


    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void getOrderBugReason(BugReasonListResp resp) {
            if (resp != null) {
                // A null response leaves the current list in place; otherwise the server list
                // replaces both the field and the adapter data.
                myReasonList = resp.getReasonList();
                mAdapter.setNewData(myReasonList);
            }
        }

        @Override
        public void settlement(BaseResp resp) {
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "异常申报成功");
                    // Posted before the panel is popped, so subscribers receive the event while
                    // this screen is still on the stack.
                    EventBus.getDefault().post(new ErrorSettleEvent());
                    PanelManage.getInstance().PopView(null);
                } else {
                    ShowMessage.showToast(context, "异常申报失败");
                }
            } else {
                ShowMessage.showToast(context, "异常申报失败");
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error);
        ButterKnife.bind(this);
        getBundle(getIntent());
        initRecyclerView();
        initData();
    }

    private void getBundle(Intent intent) {
        if (intent.hasExtra("id")) {
            ids = intent.getStringExtra("id");
        }
    }



    @OnClick({R.id.img_back,R.id.tv_ok})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_ok:
                // An empty string means no reason is selected.
                String reasonCode = getSeleceId();
                if (TextUtils.isEmpty(reasonCode)) {
                    ShowMessage.showToast(context, "请选择异常原因");
                } else {
                    String desc = tv_desc.getText().toString();
                    if (TextUtils.isEmpty(desc)) {
                        ShowMessage.showToast(context, "请输入异常详细描述");
                    } else if (desc.length() > 240) {
                        ShowMessage.showToast(context, "异常描述最多输入240个字节");
                    } else {
                        mApiService.settlement(Constants.userBean.getUser_id(), Constants.userBean.getToken(),
                                ids, "2", reasonCode, desc, apiListener);
                    }
                }
                break;
        }
    }

    /**
     * Joins the code values of the selected reasons with commas and no trailing comma: codes a, b,
     * c give "a,b,c", one code gives no comma, and no selection gives "". Its local ids hides the
     * field of the same name, and any exception returns whatever string was built up to that
     * point.
     */
    private String getSeleceId() {
        List<BugReasonBean> mData = mAdapter.getSeleBean();
        String ids = "";
        try {
            for (int i = 0; i < mData.size(); i++) {
                ids = ids+mData.get(i).getCode_value();
                if (i!=mData.size()-1){    // 不是最后一个后面加逗号
                    ids = ids+",";
                }
            }
        } catch (Exception e) {

        }
        return ids;
    }


    private void initRecyclerView() {
        // The adapter starts with the empty myReasonList, which is filled later by the
        // getOrderBugReason response.
        mAdapter = new ErrrReasonAdapter(R.layout.item_error_reason, myReasonList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Auto-measure lets the list size itself to its items inside its parent.
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
    }


    private void initData() {
        // Sends the stored user id and token; the reply arrives in getOrderBugReason above.
        mApiService.getOrderBugReason(Constants.userBean.getUser_id(),Constants.userBean.getToken(), apiListener);
    }


    @Override
    public int getPanelID() {
        return PanelInfo.ID_ERROR;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
