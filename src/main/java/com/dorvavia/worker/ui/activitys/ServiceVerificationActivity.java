/*
 * Lets a user finish an order by uploading photos into three sections (completion photos, a
 * receipt and a service photo) and then submitting, sometimes after an SMS code check. Tapping a
 * section's add button sets imgType, and the chosen camera or gallery image is uploaded.
 * apiListener posts each reply to the main-thread handler, which adds or removes an ImageDeleView
 * in that section's layout and keeps the add button, the counter text and the isDrawing, isReport
 * and isSelfie flags in step. Submitting needs all three flags; when the order's sms field is not
 * "0", a code is first sent to the client's phone, a 60 s countdown runs, and the code dialog
 * supplies the typed code. Leaving through the back image deletes every uploaded photo on the
 * server before the panel closes.
 */
package com.dorvavia.worker.ui.activitys;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dorvavia.worker.R;
import com.dorvavia.worker.model.resp.AvatarResp;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.model.resp.OrderBean;
import com.dorvavia.worker.model.resp.SendSMSResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.receivers.SMSReceiver;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CameraDialog;
import com.dorvavia.worker.ui.components.CameraView;
import com.dorvavia.worker.ui.components.CommunicationDiaog;
import com.dorvavia.worker.ui.components.ImageDeleView;
import com.dorvavia.worker.ui.components.VerificationCodeDialog;
import com.dorvavia.worker.ui.components.WaroLinearLayout;
import com.dorvavia.worker.utils.CountDownTimer;
import com.dorvavia.worker.utils.ShowMessage;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description:服务验证界面
 */
public class ServiceVerificationActivity extends BaseActivity implements Handler.Callback {

    /**
     * Shared by uploads, deletes and the back action; shown before a request and dismissed by the
     * listener callbacks or message 2, and set to null in onDestroy so later callbacks skip it.
     */
    private ProgressDialog mProgress;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.head_img)
    SimpleDraweeView head_img;

    @BindView(R.id.tv_assist)
    TextView tv_assist;

    @BindView(R.id.ll_drawing)
    WaroLinearLayout ll_drawing;

    @BindView(R.id.ll_report)
    WaroLinearLayout ll_report;

    @BindView(R.id.ll_selfie)
    WaroLinearLayout ll_selfie;

    /**
     * Add buttons, one per section. While the section has room, each stays as the last child of
     * its layout, and it is removed once the section is full, so the child counts below include it
     * only in that state.
     */
    private CameraView cameraView1;
    private CameraView cameraView2;
    private CameraView cameraView3;

    @BindView(R.id.btn_complete)
    RelativeLayout btn_complete;

    private int imgType = 1;//1、安装完成图 2、安装回执单 3、服务形象照

    /**
     * Temp file the camera writes into; set by doCamera and read again in onActivityResult for
     * request 162, so it has to survive the round trip to the camera app.
     */
    private File file;

    /**
     * URI form of file handed to the camera as EXTRA_OUTPUT; its scheme depends on the SDK level
     * chosen in doCamera.
     */
    private Uri imgUriOri;

    private Handler handler;

    private OrderBean mData;

    @BindView(R.id.img_back)
    ImageView img_back;

    /**
     * Filled from a successful sendSMS reply and sent with the typed code; doConfirm refuses to
     * submit while it is still empty.
     */
    private String verify_no = "";
    private String verify_code = "";

    private VerificationCodeDialog verificationCodeDialog;

    SMSReceiver mSMSReceiver;

    /**
     * True while the matching section holds at least one uploaded image; set in addImage,
     * recomputed in deleImage, and checked before any completeOrder call.
     */
    private boolean isDrawing = false,isReport = false,isSelfie = false;
    /**
     * Blocks a second completeOrder while one is in flight; the completeOrder reply clears it
     * whatever the status, so the user can retry.
     */
    private boolean isBtnComplete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_verification);
        // Must run before initView, because binding fills the @BindView fields that initView uses.
        ButterKnife.bind(this);
        // Runs before initView, which reads mData to decide whether to build the upload sections.
        getBundle(getIntent());
        // Created on the main thread, so it runs on the main looper; the layout edits in
        // handleMessage therefore run on the UI thread, whichever thread posts the messages.
        handler = new Handler(this);
        initView();
        initProgress();
        initSMSReceiver();
    }

    private void initSMSReceiver() {
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter();
        // Receives incoming SMS broadcasts so a code that arrives can be put into the verification
        // dialog without typing.
        intentFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
        intentFilter.setPriority(1000);
        //2.新建广播接收者
        mSMSReceiver = new SMSReceiver();

        //3.将广播和广播过滤器关联起来
        this.registerReceiver(mSMSReceiver, intentFilter);

        mSMSReceiver.setOnReceivedMessageListener(new SMSReceiver.MessageListener() {
            @Override
            public void OnReceived(String message) {
                // The dialog exists only after the first submit on an order that needs a code, so
                // earlier messages are ignored.
                if (verificationCodeDialog != null) {
                    verificationCodeDialog.setCode(message);
                }
            }
        });
    }

    private void getBundle(Intent intent) {
        // Without the extra, mData stays null and initView stops after filling in the user header,
        // so no upload section is built.
        if (intent.hasExtra("data")) {
            mData = (OrderBean) intent.getSerializableExtra("data");
        }
    }

    protected void initProgress() {
        mProgress = new ProgressDialog(getActivity());
        mProgress.setTitle("");
        mProgress.setMessage(getString(R.string.player_loading_msg));
        mProgress.setIndeterminate(true);
        mProgress.setCancelable(true);
        mProgress.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away so the dialog is not left attached to a destroyed
        // activity.
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
        // Stops the countdown so no tick reaches the dialog after the screen is gone.
        mTimer.cancel();
        unregisterReceiver(mSMSReceiver);
        mSMSReceiver = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed while a request shows the progress dialog, so the screen stays
                // until that request ends.
                if (mProgress != null && mProgress.isShowing()) {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 0 adds an uploaded image, 1 removes a deleted one, 2 ends the back action; 0 and 1 come
        // from apiListener, 2 from the back button's delayed send.
        switch (msg.what) {
            case 0:
                AvatarResp body = (AvatarResp) msg.obj;
                if (body != null) {
                    addImage(body);
                }
                break;
            case 1:
                AvatarResp body1 = (AvatarResp) msg.obj;
                if (body1 != null) {
                    deleImage(body1);
                }
                break;
            case 2:
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                // Reached after the delay that the back action computes for its delete requests;
                // it closes this panel.
                PanelManage.getInstance().PopView(null);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing
        // here because a plain Handler is used.
        return false;
    }

    private void initView() {
        // The header comes from the shared user bean, so it is shown even when no order data was
        // passed.
        if (!TextUtils.isEmpty(Constants.userBean.getPassport_img())) {
            head_img.setImageURI(Constants.userBean.getPassport_img());
        }
        tv_name.setText(Constants.userBean.getUser_name());
        // Without order data the upload sections are never built, so no image can be added and the
        // submit flags stay false.
        if (mData == null) return;

        // Each section starts with only its add button, so its label begins at zero uploaded.
        cameraView1 = new CameraView(ServiceVerificationActivity.this, false, "上传0/6\n最少一张");
        ll_drawing.addView(cameraView1);
        cameraView1.setClicklistener(new CameraView.onAddClickListener() {
            @Override
            public void onAddClick(View v) {
                // Seven children means six images plus the add button, the section's maximum.
                if (ll_drawing.getChildCount() == 7) {
                    ShowMessage.showToast(context, "安装完成图最多上传6张");
                    return;
                }
                imgType = 1;
                showDialog();
            }
        });


        cameraView2 = new CameraView(ServiceVerificationActivity.this, false, "上传0/1\n必须上传");
        ll_report.addView(cameraView2);
        cameraView2.setClicklistener(new CameraView.onAddClickListener() {
            @Override
            public void onAddClick(View v) {
                // Two children means the single allowed image plus the add button.
                if (ll_report.getChildCount() == 2) {
                    ShowMessage.showToast(context, "回执单最多上传1张");
                    return;
                }
                imgType = 2;
                showDialog();
            }
        });

        cameraView3 = new CameraView(ServiceVerificationActivity.this, false, "上传0/1\n必须上传");
        cameraView3.setImageView(R.drawable.ic_hed);
        ll_selfie.addView(cameraView3);
        cameraView3.setClicklistener(new CameraView.onAddClickListener() {
            @Override
            public void onAddClick(View v) {
                if (ll_selfie.getChildCount() == 2) {
                    ShowMessage.showToast(context, "服务形象照最多上传1张");
                    return;
                }
                imgType = 3;
                showDialog();
            }
        });
    }


    private void showDialog() {
        new CameraDialog.Builder(context, new CameraDialog.OnSelectListener() {
            @Override
            public void onItemClick(int index) {
                // Index 1 opens the camera; any other index opens the gallery.
                if (index == 1) {
                    cameraPermission();
                } else {
                    selectFromAlbum();
                }
            }
        }).build().show();
    }


    private void selectFromAlbum() {
        Intent intent1 = new Intent(Intent.ACTION_PICK);
        intent1.setType("image/*");
        // 160 marks a gallery pick in onActivityResult.
        startActivityForResult(intent1, 160);
    }

    /**
     * 开启相机
     */
    private void cameraPermission() {
        // Camera permission is asked at runtime only from API 23; below that it is granted at
        // install, so the camera opens at once.
        if (Build.VERSION.SDK_INT >= 23) {
            int permission = ContextCompat.checkSelfPermission(ServiceVerificationActivity.this, Manifest.permission.CAMERA);

            if (permission != PackageManager.PERMISSION_GRANTED) {
                RxPermissions rxPermission = new RxPermissions(this);
                rxPermission.setLogging(true);
                // requestEach emits one Permission for the one requested name; a grant opens the
                // camera and any refusal only shows a toast.
                rxPermission.requestEach(Manifest.permission.CAMERA).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            //权限通过
                            doCamera();
                        } else {
                            if (permission.shouldShowRequestPermissionRationale) {
                                ShowMessage.showToast(context, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                            } else {
                                ShowMessage.showToast(context, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                            }
                        }
                    }
                });
            } else {
                doCamera();
            }
        } else {
            doCamera();
        }
    }

    /**
     * 拍照
     */
    private void doCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            if (Build.VERSION.SDK_INT < 24) {
                imgUriOri = Uri.fromFile(file);
            } else {
                // From API 24 a plain file URI cannot be handed to another app, so a FileProvider
                // URI is used; its authority string must match the provider's declared authority.
                imgUriOri = FileProvider.getUriForFile(ServiceVerificationActivity.this, getPackageName() + ".provider", file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
            // 162 marks a camera shot in onActivityResult, which then uploads the path held in
            // file.
            startActivityForResult(intent, 162);
        }
    }


    private File createOriImageFile() throws IOException {
        // Name is stamped to the second, and createTempFile adds random characters, so two shots
        // in the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        // An app-specific external directory; the OriPicture subfolder is created on first use.
        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir/* directory */
        );
        return image;
    }

    /**
     * 删图
     *
     * @param body
     */
    private void deleImage(AvatarResp body) {
        // The reply's imgType picks the section, and the view whose image id equals the reply id
        // is removed; a reply whose id matches no view removes nothing.
        if (body.imgType == 1) {
            boolean isHasAddBtn = false;
            for (int i = 0; i < ll_drawing.getChildCount(); i++) {
                View view = ll_drawing.getChildAt(i);
                if (view instanceof ImageDeleView) {
                    if (((ImageDeleView) view).getImageId().equals(body.id)) {
                        ll_drawing.removeView(view);
                        break;
                    }
                }
            }
            // Whether the add button is still a child decides whether the child count includes it
            // when the label is rebuilt.
            isHasAddBtn = getIsHasAddBtn(ll_drawing);
            String temp = "";
            if (isHasAddBtn) {
                // Example: button present and 3 children leaves 2 images, so the label reads 2/6
                // and isDrawing stays true.
                temp = "上传" + (ll_drawing.getChildCount() - 1) + "/6\n最少一张";
                isDrawing = (ll_drawing.getChildCount() - 1) == 0 ? false : true;
            } else {
                temp = "上传" + ll_drawing.getChildCount() + "/6\n最少一张";
                isDrawing = ll_drawing.getChildCount() == 0 ? false : true;
            }
            cameraView1.setText(temp);
            invalidateImage(ll_drawing);
            // Example: a full section had six images and no button; after one delete it has 5
            // children and no button, so the button is appended at the end again.
            if (ll_drawing.getChildCount() == 5 && !isHasAddBtn) {
                ll_drawing.addView(cameraView1);
            }
        } else if (body.imgType == 2) {
            for (int i = 0; i < ll_report.getChildCount(); i++) {
                View view = ll_report.getChildAt(i);
                if (view instanceof ImageDeleView) {
                    if (((ImageDeleView) view).getImageId().equals(body.id)) {
                        ll_report.removeView(view);
                        break;
                    }
                }
            }
            // With a single slot, no children left means the only image is gone, so isReport drops
            // to false and the add button returns.
            isReport = ll_report.getChildCount() == 0 ? false : true;
            String temp = "上传" + ll_report.getChildCount() + "/1\n必须上传";
            cameraView2.setText(temp);
            invalidateImage(ll_report);
            if (ll_report.getChildCount() == 0) {
                ll_report.addView(cameraView2);
            }
        } else {
            for (int i = 0; i < ll_selfie.getChildCount(); i++) {
                View view = ll_selfie.getChildAt(i);
                if (view instanceof ImageDeleView) {
                    if (((ImageDeleView) view).getImageId().equals(body.id)) {
                        ll_selfie.removeView(view);
                        break;
                    }
                }
            }
            // Same single-slot rule as the receipt section, applied to the service photo.
            isSelfie = ll_selfie.getChildCount() == 0 ? false : true;
            String temp = "上传" + ll_selfie.getChildCount() + "/1\n必须上传";
            cameraView3.setText(temp);
            invalidateImage(ll_selfie);
            if (ll_selfie.getChildCount() == 0) {
                ll_selfie.addView(cameraView3);
            }
        }
    }

    /**
     * 添加图片
     *
     * @param body
     */
    private void addImage(final AvatarResp body) {
        // The reply's imgType picks the section; each new image gets a delete handler bound to
        // this reply's section.
        if (body.imgType == 1) {
            isDrawing = true;
            ImageDeleView image = new ImageDeleView(ServiceVerificationActivity.this,
                    false, body.url, body.id);
            image.setClicklistener(new ImageDeleView.onDeleClickListener() {
                @Override
                public void onDeleClick(View v, String imageId) {
                    if (mProgress != null) {
                        mProgress.show();
                    }
                    mApiService.delPic(body.imgType,
                            Constants.userBean.getUser_id(), Constants.userBean.getToken(), imageId, apiListener);
                }
            });
            // Inserting at index 0 keeps the add button as the last child, which the count checks
            // depend on.
            ll_drawing.addView(image, 0);
            // Example: the first image makes 2 children with the button, so the label reads 1/6.
            String temp = "上传" + (ll_drawing.getChildCount() - 1) + "/6\n最少一张";
            cameraView1.setText(temp);
            invalidateImage(ll_drawing);
            // The seventh child is the sixth image, so the add button is removed and no more can
            // be added.
            if (ll_drawing.getChildCount() == 7) {
                ll_drawing.removeView(cameraView1);
            }
        } else if (body.imgType == 2) {
            isReport = true;
            ImageDeleView image = new ImageDeleView(ServiceVerificationActivity.this,
                    false, body.url, body.id);
            image.setClicklistener(new ImageDeleView.onDeleClickListener() {
                @Override
                public void onDeleClick(View v, String imageId) {
                    if (mProgress != null) {
                        mProgress.show();
                    }
                    mApiService.delPic(body.imgType,
                            Constants.userBean.getUser_id(), Constants.userBean.getToken(), imageId, apiListener);
                }
            });
            ll_report.addView(image, 0);
            String temp = "上传" + (ll_report.getChildCount() - 1) + "/1\n必须上传";
            cameraView2.setText(temp);
            invalidateImage(ll_report);
            // Two children means the one allowed image is in, so the add button is removed.
            if (ll_report.getChildCount() == 2) {
                ll_report.removeView(cameraView2);
            }
        } else {
            isSelfie = true;
            ImageDeleView image = new ImageDeleView(ServiceVerificationActivity.this,
                    false, body.url, body.id);
            image.setClicklistener(new ImageDeleView.onDeleClickListener() {
                @Override
                public void onDeleClick(View v, String imageId) {
                    if (mProgress != null) {
                        mProgress.show();
                    }
                    mApiService.delPic(body.imgType,
                            Constants.userBean.getUser_id(), Constants.userBean.getToken(), imageId, apiListener);
                }
            });
            ll_selfie.addView(image, 0);
            String temp = "上传" + (ll_selfie.getChildCount() - 1) + "/1\n必须上传";
            cameraView3.setText(temp);
            invalidateImage(ll_selfie);
            if (ll_selfie.getChildCount() == 2) {
                ll_selfie.removeView(cameraView3);
            }
        }
    }



    /**
     * Reports whether a section still holds its add button; deleImage uses this to know if the
     * child count includes it.
     */
    private boolean getIsHasAddBtn(WaroLinearLayout ll) {
        boolean isHasAddBtn = false;
        for (int i = 0; i < ll.getChildCount(); i++) {
            View view = ll.getChildAt(i);
            if (view instanceof CameraView) {
                isHasAddBtn = true;
                break;
            }
        }
        return isHasAddBtn;
    }

    /**
     * Prepending shifts every child's position, so this runs after each add or delete; children at
     * positions 0 and 5 get false and all others get true.
     */
    private void invalidateImage(WaroLinearLayout ll) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            View view = ll.getChildAt(i);
            if (i == 0 || i == 5) {
                if (view instanceof CameraView) {
                    ((CameraView) view).setLayoutParams(false);
                } else {
                    ((ImageDeleView) view).setLayoutParams(false);
                }
            } else {
                if (view instanceof CameraView) {
                    ((CameraView) view).setLayoutParams(true);
                } else {
                    ((ImageDeleView) view).setLayoutParams(true);
                }
            }
        }
    }

    @OnClick({R.id.img_back, R.id.btn_complete,R.id.tv_code_help,R.id.tv_assist})
    public void onButterKnifeBtnClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Example: 2 completion photos, 1 receipt and 1 service photo give 100 + 4 × 500 =
                // 2100 ms before the panel closes.
                long delayMillis = 100;
                if (mProgress != null) {
                    mProgress.show();
                }
                for (int i = 0; i < ll_drawing.getChildCount(); i++) {
                    View view = ll_drawing.getChildAt(i);
                    if (view instanceof ImageDeleView) {
                        delayMillis += 500;
                        ImageDeleView iv = (ImageDeleView) view;
                        // A null listener means no reply is handled for these deletes, and the
                        // views are left as they are because the panel closes afterwards.
                        mApiService.delPic(1, Constants.userBean.getUser_id(), Constants.userBean.getToken(), iv.getImageId(), null);
                    }
                }
                for (int i = 0; i < ll_report.getChildCount(); i++) {
                    View view = ll_report.getChildAt(i);
                    if (view instanceof ImageDeleView) {
                        delayMillis += 500;
                        ImageDeleView iv = (ImageDeleView) view;
                        mApiService.delPic(2, Constants.userBean.getUser_id(), Constants.userBean.getToken(), iv.getImageId(), null);
                    }
                }
                for (int i = 0; i < ll_selfie.getChildCount(); i++) {
                    View view = ll_selfie.getChildAt(i);
                    if (view instanceof ImageDeleView) {
                        delayMillis += 500;
                        ImageDeleView iv = (ImageDeleView) view;
                        mApiService.delPic(3, Constants.userBean.getUser_id(), Constants.userBean.getToken(), iv.getImageId(), null);
                    }
                }
                // Message 2 dismisses the progress dialog and pops the panel once the computed
                // delay has passed.
                handler.sendEmptyMessageDelayed(2, delayMillis);
                break;
            case R.id.btn_complete:
                // All three sections must hold an image; because the flags only turn true after an
                // upload, which itself needs mData, mData is set whenever these checks pass.
                if (!isDrawing){
                    ShowMessage.showToast(context,"至少上传一张安装完成图");
                    return;
                }
                if (!isReport){
                    ShowMessage.showToast(context,"请上传安装回执单");
                    return;
                }
                if (!isSelfie){
                    ShowMessage.showToast(context,"请上传本人服务形象照");
                    return;
                }
                // An sms value of "0" submits directly, with empty code fields; isBtnComplete
                // stops repeat taps from sending twice.
                if ("0".equals(mData.getSms())) {
                    if (!isBtnComplete) {
                        isBtnComplete = true;
                        mApiService.completeOrder(Constants.userBean.getUser_id(),
                                mData.getOrder_id(), Constants.userBean.getToken(),
                                "", "", apiListener);
                    }
                } else {
                    // Otherwise a code is sent to the client's phone and the countdown starts; the
                    // dialog is built once and reused on later taps.
                    mApiService.sendSMS(mData.getClient_tel(),"7",apiListener);
                    mTimer.start();
                    // On a reused dialog the countdown is shown again, because onFinish hid it.
                    if (verificationCodeDialog != null) {
                        verificationCodeDialog.setTimeVisibility(true);
                    }
                    if (verificationCodeDialog == null) {
                        verificationCodeDialog = new VerificationCodeDialog(getActivity());
                        verificationCodeDialog.setCancelable(false);
                        verificationCodeDialog.setCanceledOnTouchOutside(false);
                        verificationCodeDialog.setClicklistener(new VerificationCodeDialog.ClickListenerInterface() {
                            @Override
                            public void doSend() {
                                // Resend restarts the countdown; a new reply overwrites verify_no.
                                mApiService.sendSMS(mData.getClient_tel(),"7",apiListener);
                                mTimer.start();
                                verificationCodeDialog.setTimeVisibility(true);
                            }

                            @Override
                            public void doConfirm(String code) {
                                verify_code = code;
                                // An empty verify_no means no successful send reply has arrived
                                // yet, so the typed code is kept but nothing is submitted.
                                if (TextUtils.isEmpty(verify_no)) {
                                    ShowMessage.showToast(context, "请确认输入验证码是否正确");
                                    return;
                                }
                                // The section checks are repeated here before the request goes
                                // out.
                                if (!isDrawing){
                                    ShowMessage.showToast(context,"至少上传一张安装完成图");
                                    return;
                                }
                                if (!isReport){
                                    ShowMessage.showToast(context,"请上传安装回执单");
                                    return;
                                }
                                if (!isSelfie){
                                    ShowMessage.showToast(context,"请上传本人服务形象照");
                                    return;
                                }
                                if (!isBtnComplete) {
                                    isBtnComplete = true;
                                    mApiService.completeOrder(Constants.userBean.getUser_id(),
                                            mData.getOrder_id(), Constants.userBean.getToken(),
                                            verify_no, verify_code, apiListener);
                                }
                                hideInput();
                            }

                            @Override
                            public void doCancel() {
                                // Cancel closes the dialog only; the countdown keeps running and
                                // is shown again by the next submit.
                                verificationCodeDialog.dismiss();
                                hideInput();
                            }
                        });
                    }
                    verificationCodeDialog.show();
                }
                break;
            case R.id.tv_code_help://帮助
                CommunicationDiaog dialog1 = new CommunicationDiaog(getActivity());
                dialog1.setCancelable(false);
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                break;
        }
    }

    private void hideInput() {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard left open by the code dialog, using the window token of the
        // decor view.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled shot or pick leaves the sections untouched.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Camera result: the image is in file, whose path is uploaded to the section chosen before
        // the dialog opened.
        if (requestCode == 162) {
            if (mProgress != null) {
                mProgress.show();
            }
            try {
                // If the upload call throws, the progress dialog is closed and a failure toast
                // shown, so the screen is not left blocked.
                mApiService.uploadCompletePic(ServiceVerificationActivity.this, imgType, file.getPath(),
                        mData.getOrder_id(), Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                ShowMessage.showToast(context, "图片上传失败");
            }
        } else if (requestCode == 160) {
            if (mProgress != null) {
                mProgress.show();
            }
            try {
                // Gallery result: the picked content URI is turned into a file path before upload.
                Uri selectedImage = data.getData();
                String uri = getRealPathFromURI(selectedImage);
                mApiService.uploadCompletePic(ServiceVerificationActivity.this, imgType, uri,
                        mData.getOrder_id(), Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
            } catch (Exception e) {
                e.printStackTrace();
                if (mProgress != null) {
                    mProgress.dismiss();
                }
                ShowMessage.showToast(context, "图片上传失败");
            }
        }
    }

    /**
     * Resolves a picked image to a file path; if the query throws or returns no cursor, the URI's
     * own path is returned instead.
     */
    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                // Reads the DATA column of the first row; the cursor is closed in finally even if
                // that read throws.
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                String realPath = cursor.getString(idx);
                return realPath;
            } finally {
                cursor.close();
            }
        }
    }

    @Override
    public int getPanelID() {
        // Identifies this screen to the panel manager that pushes and pops it.
        return PanelInfo.ID_ServiceVerification;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    //发送短信计时!
    CountDownTimer mTimer = new CountDownTimer(60000, 1000) {
        // Counts down 60000 ms in 1000 ms steps; each tick shows whole seconds left, e.g. 42500 ms
        // shows 42. The timer is a field initializer, so it exists before onCreate and onDestroy
        // can always cancel it.
        @Override
        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            if (verificationCodeDialog != null) {
                verificationCodeDialog.setTime(millisUntilFinished / 1000 + "");
            }
        }

        @Override
        public void onFinish() {
            // Hides the countdown in the dialog when the 60 s have passed.
            if (verificationCodeDialog != null) {
                verificationCodeDialog.setTimeVisibility(false);
            }
        }
    };

    /**
     * Shared reply handler for every request on this screen; in each reply, status "3" sends the
     * user to login with a notice that the account is signed in elsewhere, and "0" means success.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void sendSMS(SendSMSResp body) {
            if (body != null) {
                // Keeps the id of the sent code; doConfirm needs it together with the typed code.
                if ("0".equals(body.getStatus())) {
                    verify_no = body.getVerify_no();
                    ShowMessage.showToast(context, "验证码已发送");
                } else {
                    ShowMessage.showToast(context, "验证码发送失败");
                }
            } else {
                ShowMessage.showToast(context, "验证码发送失败");
            }
        }

        @Override
        public void delPic(final AvatarResp body) {
            if (body != null) {
                if ("3".equals(body.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(body.getStatus())) {
                    // A successful delete is posted as message 1 so deleImage edits the layout on
                    // the main thread.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = body;
                    handler.sendMessage(msg);
                } else {
                    ShowMessage.showToast(context, "图片删除失败");
                }
            }
            // The progress dialog closes whatever the outcome, including a null body.
            if (mProgress != null) {
                mProgress.dismiss();
            }
        }

        @Override
        public void uploadCompletePic(final AvatarResp body, String fileUrl, int imgType) {
            if (mProgress != null) {
                mProgress.dismiss();
            }
            if (body != null) {
                if ("3".equals(body.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(body.getStatus())) {
                    // The reply is tagged with the section and local path from the callback
                    // arguments, so addImage knows where to place it and what to show.
                    body.imgType = imgType;
                    body.url = fileUrl;
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = body;
                    handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void completeOrder(BaseResp body) {
            // Cleared first so a failed or rejected submission can be retried.
            isBtnComplete = false;
            if (body != null) {
                if ("3".equals(body.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                } else if ("0".equals(body.getStatus())) {
                    ShowMessage.showToast(context, "提交成功");
                    // With an empty order_user_type the order is passed on to the Employer panel
                    // before this panel is popped.
                    if (TextUtils.isEmpty(mData.getOrder_user_type())) {
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("data", mData);
                        PanelManage.getInstance().PushView(PanelInfo.ID_Employer, mBundle);
                    }
                    PanelManage.getInstance().PopView(null);
                } else if ("4".equals(body.getStatus())) {
                    ShowMessage.showToast(context, "提交失败,请确保验证码输入正确");
                } else {
                    ShowMessage.showToast(context, "提交失败");
                }
            } else {
                ShowMessage.showToast(context, "提交失败");
            }
        }
    };
}
