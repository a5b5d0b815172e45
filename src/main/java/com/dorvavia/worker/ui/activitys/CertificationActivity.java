/*
 * Runs identity-card verification for the signed-in user. Two OCR camera captures fill front.jpg
 * and back.jpg, and the OCR library reads the name and ID number from them. A third photo of the
 * user holding the card comes from the system camera or the gallery. On submit, three uploads go
 * through mApiService with apiListener. Each successful upload posts a message to handleMessage.
 * handleMessage calls the certification request once all three flags are set, and its success
 * updates Constants.userBean, saves it to SharedPreferences and posts a CertificationEvent. The
 * layouts shown depend on the "0"/non-"0" values of the user's auth and hand statuses.
 */
package com.dorvavia.worker.ui.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
import com.bumptech.glide.Glide;
import com.dorvavia.worker.R;
import com.dorvavia.worker.events.CertificationEvent;
import com.dorvavia.worker.model.resp.AvatarResp;
import com.dorvavia.worker.model.resp.BaseResp;
import com.dorvavia.worker.panel.PanelInfo;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.request.IHttpApiListener;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.ui.components.CameraDialog;
import com.dorvavia.worker.utils.SharedPreferencesUtils;
import com.dorvavia.worker.utils.ShowMessage;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * 身份证认证
 */
public class CertificationActivity extends BaseActivity implements Handler.Callback {

    /**
     * Banner shown only in the already-verified state set up by initView.
     */
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.ll_hand)
    LinearLayout ll_hand;
    /**
     * Tapping this opens the OCR camera for the card front; after capture it shows a thumbnail of
     * front.jpg.
     */
    @BindView(R.id.btn_certification_f)
    ImageView btn_certification_f;
    @BindView(R.id.btn_certification_l)
    ImageView btn_certification_l;
    @BindView(R.id.btn_certification_hand)
    TextView btn_certification_hand;

    /**
     * Result block with the recognised name and masked ID number; initView makes it visible only
     * when both statuses are non-"0".
     */
    @BindView(R.id.rl_certification_result)
    LinearLayout rl_certification_result;
    @BindView(R.id.tv_certification_name)
    TextView tv_certification_name;
    @BindView(R.id.tv_certification_code)
    TextView tv_certification_code;

    @BindView(R.id.btn_certification)
    TextView btn_certification;

    /**
     * Content URI or file URI handed to the system camera through EXTRA_OUTPUT for request 162.
     */
    private Uri imgUriOri;
    /**
     * Target file of the last system-camera capture; it is saved and restored through the
     * "camera_file" state key so the 162 result can still load it after the activity is recreated.
     */
    private File file;
    private ProgressDialog mProgress;

    /**
     * Container for the two OCR card buttons, shown while the auth status is "0".
     */
    @BindView(R.id.ll_cam)
    LinearLayout ll_cam;
    @BindView(R.id.img_certification_hand)
    ImageView img_certification_hand;

    /**
     * Absolute path of a gallery-picked hand-held photo. It is cleared to "" after a camera
     * capture, so submit falls back to file. It is null when the media query found no path.
     */
    private String path;
    private Handler handler;
    /**
     * Start as empty strings so the TextUtils.isEmpty check on submit blocks until OCR has filled
     * both from either side of the card.
     */
    private String name = "";
    private String code = "";
    /**
     * File names under getFilesDir(); getSaveFile maps image type 1 to the front name and every
     * other type to the back name.
     */
    private String pathFront = "front.jpg";
    private String pathBack = "back.jpg";

    /**
     * Upload-completion flags for image types 1, 2 and 3. They are reset before each submit, and
     * the certification request fires only when all three are true.
     */
    private boolean isFrontComplete = false;
    private boolean isBackComplete = false;
    /**
     * True once a hand-held photo was taken or a non-empty gallery path was resolved; submit
     * refuses to start without it.
     */
    private boolean isHand = false;
    private boolean isHandUpload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification);
        ButterKnife.bind(this);
        // Restores the camera output file when the system recreated the activity while the
        // external camera app was in front.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file") != null) {
            file = new File(savedInstanceState.getString("camera_file"));
        }
        // The Handler is built on the thread running onCreate with this activity as its Callback,
        // so upload results posted by apiListener are handled in handleMessage on that thread.
        handler = new Handler(this);

        // OCR token setup starts first; initLicense runs only from its success callback, because
        // the native camera helper needs the license obtained with the token.
        initAccessToken();

        initView();
        initProgress();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (file != null) {
            outState.putString("camera_file", file.getPath());
        }
    }

    protected void initProgress() {
        // Indeterminate progress dialog shown for the whole submit flow. The failure branches of
        // apiListener and the certification callback dismiss it, and onKeyDown keeps Back from
        // leaving while it is visible.
        mProgress = new ProgressDialog(getActivity());
        mProgress.setTitle("");
        mProgress.setMessage("正在努力上传中...");
        mProgress.setIndeterminate(true);
    }

    private void initAccessToken() {
        // Asynchronous token request with an access key and secret key. A failure only prints the
        // error and shows a toast on the UI thread, so later recognitions have no token to use.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                initLicense();
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowMessage.showToast(CertificationActivity.this, "初始化认证失败");
                    }
                });
            }
        }, getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    private void initLicense() {
        // Initialises native quality control for the OCR camera with the license held by the OCR
        // singleton. Error codes 10, 11 and 12 map to fixed messages, any other code is shown as
        // its number, and the toast is posted to the UI thread.
        CameraNativeHelper.init(this, OCR.getInstance(CertificationActivity.this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        // The switch assigns msg on every path, but the anonymous Runnable can
                        // only capture a final or effectively final local, hence the copy.
                        final String finalMsg = msg;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowMessage.showToast(CertificationActivity.this, "本地质量控制初始化错误，错误原因： " + finalMsg);
                            }
                        });
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Swallows Back while the upload dialog is showing, so the activity cannot close
            // during the three uploads and the certification request.
            if (mProgress != null && mProgress.isShowing()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity; nulling it makes
        // later listener callbacks skip their dismiss calls.
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
        // Frees the native camera helper and the OCR singleton's resources; both are set up again
        // by initAccessToken on the next onCreate.
        CameraNativeHelper.release();
        // 释放内存资源
        OCR.getInstance(this).release();
        super.onDestroy();
    }

    /**
     * Shared callback for all four server calls. uploadCompletePic receives the results of the
     * three card uploads, and certification receives the final verification result.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void uploadCompletePic(AvatarResp resultBean, String filePath, int imgType) {
            if (resultBean != null) {
                // Status "3" ends the flow: the dialog closes and the login panel opens, and the
                // remaining uploads' results still arrive here.
                if ("3".equals(resultBean.getStatus())) {
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                    return;
                }
                if ("0".equals(resultBean.getStatus())) {
                    // 上传成功
                    resultBean.imgType = imgType;
                    resultBean.url = filePath;

                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = resultBean;
                    handler.sendMessage(msg);

                } else {
                    ShowMessage.showToast(context, "身份证照片上传失败");
                    if (mProgress != null) {
                        mProgress.dismiss();
                    }
                }
            } else {
                ShowMessage.showToast(context, "身份证照片上传失败");
                if (mProgress != null) {
                    mProgress.dismiss();
                }
            }

        }

        @Override
        public void certification(BaseResp entity) {
            if (mProgress != null) {
                mProgress.dismiss();
            }
            if (entity != null) {
                if ("3".equals(entity.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                    return;
                }
                if ("0".equals(entity.getStatus())) {
                    ShowMessage.showToast(context, "身份认证成功");
                    // Name and ID number from OCR are written only where the stored user has none,
                    // so existing values win. Both statuses become "1", which is the non-"0" state
                    // initView treats as verified.
                    if (TextUtils.isEmpty(Constants.userBean.getReal_name())) {
                        Constants.userBean.setReal_name(name);
                    }
                    if (TextUtils.isEmpty(Constants.userBean.getCard_id())) {
                        Constants.userBean.setCard_id(code);
                    }

                    Constants.userBean.setHand_status("1");
                    Constants.userBean.setAuth_status("1");
                    // The updated user is serialised with gson and saved under "UserInfo" before
                    // the event is posted, so listeners reading the preferences see the new
                    // statuses.
                    String userinfo = gson.toJson(Constants.userBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", userinfo);
                    CertificationEvent authEvent = new CertificationEvent();
                    EventBus.getDefault().post(authEvent);
                    PanelManage.getInstance().PopView(null);

                } else {
                    ShowMessage.showToast(context, "身份认证失败");
                }
            } else {
                ShowMessage.showToast(context, "身份认证失败");
            }

        }
    };

    @OnClick({R.id.btn_certification, R.id.btn_certification_f, R.id.btn_certification_l,
            R.id.img_back, R.id.btn_certification_hand, R.id.ll_cam})
    public void onButterKnifeBtnClick(View view) {
        int id = view.getId();
        Intent intent = null;
        switch (id) {
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_certification_hand:
                // Position 1 of the chooser dialog takes a photo through the permission check; any
                // other position opens the gallery.
                CameraDialog dialog = new CameraDialog.Builder(context, new CameraDialog.OnSelectListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            // 照相机
                            cameraPermission();
                        } else {
                            selectFromAlbum();
                        }
                    }
                }).build();
                dialog.show();
                break;
            case R.id.btn_certification_f:
                // 开始拍照
                try {
                    // Launches the OCR library's camera. Its output file is front.jpg in internal
                    // storage, native quality control is on with manual fallback, and contentType
                    // tells both the camera and onActivityResult which side was captured. Any
                    // exception from the launch is ignored.
                    intent = new Intent(CertificationActivity.this, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            getSaveFile(getApplication(), 1).getAbsolutePath());
                    intent.putExtra("nativeEnable",
                            true);
                    intent.putExtra("nativeEnableManual", true);
                    // 设置身份证正反面
                    intent.putExtra("contentType",
                            "IDCardFront");
                    startActivityForResult(intent, 1000);
                } catch (Exception e) {
                }
                break;
            case R.id.btn_certification_l:
                // 开始拍照
                try {
                    intent = new Intent(CertificationActivity.this, CameraActivity.class);
                    intent.putExtra("outputFilePath",
                            getSaveFile(getApplication(), 2).getAbsolutePath());
                    intent.putExtra("nativeEnable",
                            true);
                    intent.putExtra("nativeEnableManual", true);
                    // 设置身份证正反面
                    intent.putExtra("contentType",
                            "IDCardBack");
                    // Same request code 1000 as the front capture; onActivityResult tells the two
                    // apart by the returned contentType extra.
                    startActivityForResult(intent, 1000);
                } catch (Exception e) {
                }
                break;
            case R.id.btn_certification:
                // Submit does nothing unless both the auth status and the hand status are still
                // "0", even though initView shows this button when only one of them is "0".
                if (!("0".equals(Constants.userBean.getHand_status()) && "0".equals(Constants.userBean.getAuth_status()))) {
                    return;
                }
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
                    ShowMessage.showToast(CertificationActivity.this, "未识别出证件信息，请重新上传身份证");
                    return;
                }
                if (!isHand) {
                    ShowMessage.showToast(context, "请先进行手持身份证拍照");
                    return;
                }
                // Flags are cleared before the three uploads start, so results from an earlier
                // attempt cannot count toward this one.
                isFrontComplete = false;
                isBackComplete = false;
                isHandUpload = false;
                if (mProgress != null) {
                    mProgress.show();
                }
                uploadFile(1);
                uploadFile(2);
                //成功后会回调certification
                if (TextUtils.isEmpty(path)) {
                    mApiService.uploadCardPic(this, 3, file.getPath(), Constants.userBean.getUser_id(),
                            Constants.userBean.getToken(), apiListener);
                } else {
                    mApiService.uploadCardPic(this, 3, path, Constants.userBean.getUser_id(),
                            Constants.userBean.getToken(), apiListener);
                }

                break;
        }

    }

    private void selectFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 160 is matched in onActivityResult, which resolves the picked content URI
        // to a file path.
        startActivityForResult(intent, 160);
    }

    // 查看是否有摄像权限
    private void cameraPermission() {
        // Runtime permission checks apply only from API 23. Below that, or when CAMERA is already
        // granted, the camera opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
            ) {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.setLogging(true);
                // requestEach emits one Permission per requested permission. A grant opens the
                // camera; both denial cases, with or without a rationale, show the same toast.
                rxPermissions.requestEach(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    doCamera();
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    ShowMessage.showToast(context, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                                } else {
                                    ShowMessage.showToast(context, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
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

    // 打开相机拍照
    private void doCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // If the file cannot be created, file stays null or keeps its earlier value. No camera
            // intent is sent when it is null.
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            if (Build.VERSION.SDK_INT < 24) {
                imgUriOri = Uri.fromFile(file);
            } else {
                imgUriOri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
            startActivityForResult(intent, 162);
        }
    }

    private File createOriImageFile() throws IOException {
        // Builds a name such as HomePic_20240101_120000; createTempFile appends a unique suffix
        // and ".jpg", so two captures in the same second get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        // App-specific external storage under Pictures/OriPicture; mkdirs creates missing parent
        // folders on first use.
        String dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture";
        File storageDir = new File(dir);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        File imageF = File.createTempFile(imageFileName, ".jpg", storageDir);
        return imageF;
    }

    private void uploadFile(int imgType) {
        // Uploads the OCR camera's output for type 1 (front.jpg) or type 2 (back.jpg). The file is
        // read from the same getSaveFile location the camera wrote to.
        String filePath = getSaveFile(getApplicationContext(), imgType).getAbsolutePath();
        mApiService.uploadCardPic(this, imgType, filePath, Constants.userBean.getUser_id(),
                Constants.userBean.getToken(), apiListener);
    }

    /**
     * Any imgtype other than 1 maps to back.jpg, including 3. The hand-held upload therefore never
     * goes through here and passes its own path.
     */
    private File getSaveFile(Context context, int imgtype) {
        if (imgtype == 1) {
            return new File(context.getFilesDir(), pathFront);
        }
        return new File(context.getFilesDir(), pathBack);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 162 && resultCode == Activity.RESULT_OK) {
            // A camera capture replaces any earlier gallery choice, because submit uploads file
            // only when path is empty.
            path = "";
            Glide.with(context).load(file.getPath()).into(img_certification_hand);
            isHand = true;
        }
        if (requestCode == 160 && resultCode == Activity.RESULT_OK) {
            // isHand follows whether a path was resolved; a null path from getRealPathFromURI
            // leaves the submit blocked.
            this.path = getRealPathFromURI(data.getData());
            Glide.with(context).load(path).into(img_certification_hand);
            isHand = !TextUtils.isEmpty(path);
        }

        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        String filePath = getSaveFile(getApplicationContext(), 1).getAbsolutePath();
                        Bitmap bit = null;
                        try {
                            FileInputStream fis = new FileInputStream(filePath);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inSampleSize 8 decodes at one eighth of each dimension; a 4000x3000
                            // photo becomes about 500x375, 1/64 of the pixels, which is enough for
                            // the button thumbnail.
                            options.inSampleSize = 8;
                            bit = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);
                            fis.close();
                            btn_certification_f.setImageBitmap(bit);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Recognition runs on the full-size file whether or not the thumbnail
                        // decode succeeded.
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        String filePath = getSaveFile(getApplicationContext(), 2).getAbsolutePath();
                        Bitmap bit = null;
                        try {
                            FileInputStream fis = new FileInputStream(filePath);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 8;
                            bit = BitmapFactory.decodeStream(new BufferedInputStream(fis), null, options);
                            fis.close();
                            btn_certification_l.setImageBitmap(bit);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                        // The back side is sent to OCR as "back"; whatever name or ID number that
                        // result contains overwrites the fields the same way as the front.
                        recIDCard("back", filePath);
                    }
                }
            }
        }
    }

    // 图片路径获取
    private String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = null;
        // Any failure of the content query is printed and treated like a null cursor.
        try {
            cursor = getContentResolver().query(contentURI, null, null, null,
                    null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            int idx = cursor
                    .getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            // Returns null when the provider has no DATA column or the cursor is empty; otherwise
            // returns the first row's value.
            result = idx >= 0 && cursor.moveToFirst() ? cursor.getString(idx) : null;
            cursor.close();
        }
        return result;
    }


    private void recIDCard(String idCardSide, String filePath) {
        IDCardParams param = new IDCardParams();
        // The request reads the image from disk, with side "front" or "back", rotation detection
        // enabled and upload compression quality 40.
        param.setImageFile(new File(filePath));

        // 设置身份证正反面
        param.setIdCardSide(idCardSide);

        // 设置方向检测
        param.setDetectDirection(true);

        // 设置图像压缩质量
        param.setImageQuality(40);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // Each field is taken only when the result contains it. A front capture
                    // usually supplies both; a back result without them leaves the earlier values
                    // in place.
                    if (result.getName() != null) {
                        name = result.getName().toString();
                        tv_certification_name.setText(name);
                    }

                    if (result.getIdNumber() != null) {
                        code = result.getIdNumber().toString();
                        // The screen shows the masked form while code keeps the full number for
                        // submission.
                        tv_certification_code.setText(getCertificationCode(code));
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Recognition failures only show a toast; name and code keep any earlier values.
                error.getCause();
                ShowMessage.showToast(context, "身份证自动识别识别，请检查网络或照片清晰度");
            }
        });
    }

    private void initView() {

        // Every section is hidden first, and the checks below turn sections on based on the user's
        // two status values.
        isHandUpload = false;
        isHand = false;

        imageView.setVisibility(View.GONE);       //顶部身份认证信息
        rl_certification_result.setVisibility(View.GONE);    //结果布局
        ll_cam.setVisibility(View.GONE);        //身份认证上传布局
        ll_hand.setVisibility(View.GONE);         //手持照片上传布局
        btn_certification.setVisibility(View.GONE);        //提交按钮布局

        //已认证
        if (!("0".equals(Constants.userBean.getAuth_status()) || "0".equals(Constants.userBean.getHand_status()))) {
            name = Constants.userBean.getReal_name();
            code = Constants.userBean.getCard_id();

            imageView.setVisibility(View.VISIBLE);       //顶部身份认证信息
            rl_certification_result.setVisibility(View.VISIBLE);    //结果布局
            ll_cam.setVisibility(View.GONE);        //身份认证上传布局
            ll_hand.setVisibility(View.GONE);         //手持照片上传布局
            btn_certification.setVisibility(View.GONE);        //提交按钮布局

            tv_certification_name.setText(name);
            tv_certification_code.setText(getCertificationCode(code));
        }

        // 身份证未认证
        if ("0".equals(Constants.userBean.getAuth_status())) {
            ll_cam.setVisibility(View.VISIBLE);        //身份认证上传布局
            btn_certification.setVisibility(View.VISIBLE);

            tv_certification_name.setText("姓名");
            tv_certification_code.setText("证件号");
        }

        // Checked separately from the auth status, so a user with only the hand status at "0" sees
        // the hand-held section and the submit button.
        if ("0".equals(Constants.userBean.getHand_status())) {
            ll_hand.setVisibility(View.VISIBLE);         //手持照片上传布局
            btn_certification.setVisibility(View.VISIBLE);        //提交按钮布局
        }
    }

    private String getCertificationCode(String code) {
        try {
            int length = code.length();
            // The number of asterisks equals the length minus the four leading and four trailing
            // characters that stay visible.
            int replaceLength = length - 8;
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < replaceLength; i++) {
                buffer.append("*");
            }

            // For the 18-character "110101199003071234" this gives 10 asterisks and
            // "1101**********1234". With fewer than 9 word characters the pattern cannot match and
            // the text is returned unchanged. A null code throws inside the try, and null is
            // returned.
            code = code.replaceAll("(\\w{" + 4 + "})(\\w+)(\\w{" + 4 + "})", "$1" + buffer + "$3");

        } catch (Exception e) {
            return code;
        }
        return code;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so panel key handling leaves all keys to the activity's own
        // onKeyDown.
        return false;
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_Certification;
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 0:
                AvatarResp avatarResp = (AvatarResp) msg.obj;
                if (avatarResp != null) {

                    if (avatarResp.imgType == 1) {
                        isFrontComplete = true;
                    }
                    if (avatarResp.imgType == 2) {
                        isBackComplete = true;
                    }
                    if (avatarResp.imgType == 3) {
                        isHandUpload = true;
                    }

                    // Uploads can finish in any order; only the result that completes the set
                    // triggers the request. Results from a failed attempt leave the set
                    // incomplete.
                    if (isFrontComplete && isBackComplete && isHandUpload) {
                        mApiService.certification(Constants.userBean.getUser_id(), Constants.userBean.getToken(),
                                name, code, "1", apiListener);
                    }

                }
                break;
            default:
                break;
        }

        // Returning false reports the message as not handled by this callback.
        return false;
    }
}
