/*
 * Lets a user supply a hand-held ID card photo, taken with the camera or picked from the gallery,
 * and submits it in two server calls. A tap on submit uploads the picture as type 3. A status 0
 * upload reply is forwarded through a Handler message to handleMessage, which sends the
 * certification request. That reply updates and stores the user, posts a CertificationEvent and
 * closes the panel. The fields file, path and isHand carry the chosen photo from onActivityResult
 * to the submit tap, and the progress dialog stays up across both calls, which blocks the back key
 * meanwhile.
 */
package com.dorvavia.worker.ui.activitys;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class CertificationHandActivity extends BaseActivity implements Handler.Callback{

    /**
     * Created in onCreate with the current thread's looper, so messages sent from the upload reply
     * are handled on that thread.
     */
    private Handler handler;

    /**
     * Gate for submitting. It becomes true after a successful camera shot, or after a gallery pick
     * that resolves to a non-empty path.
     */
    private boolean isHand = false;

    /**
     * Target of the camera shot. doCamera writes it, and it is restored from saved state so
     * onActivityResult can still read it after the activity is recreated while the camera app is
     * open.
     */
    private File file;
    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.img_certification_hand)
    ImageView img_certification_hand;

    /**
     * Null before any choice, empty after a camera shot, or the path of the picked gallery file.
     * Submit uploads it when non-empty and uploads file otherwise.
     */
    private String path;

    private ProgressDialog mProgress;

    private Uri imgUriOri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certification_hand);
        ButterKnife.bind(this);
        // Restores the camera file saved by onSaveInstanceState, because the camera result branch
        // reads file.getPath().
        if (savedInstanceState != null) {
            String filePath = savedInstanceState.getString("camera_file");
            if (filePath != null) {
                file = new File(filePath);
            }
        }
        handler = new Handler(this);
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
        // Indeterminate dialog covering the upload and certification calls. Only the reply
        // handlers and onDestroy dismiss it.
        mProgress = new ProgressDialog(getActivity());
        mProgress.setTitle("");
        mProgress.setMessage("正在努力上传中...");
        mProgress.setIndeterminate(true);
    }



    @Override
    public int getPanelID() {
        return PanelInfo.ID_Hand_Certification;
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While the dialog shows, the back key is consumed so the panel cannot be left
                // mid-request; otherwise the base class handles the key.
                if (mProgress != null && mProgress.isShowing()) {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Dismissing before destruction avoids Android's leaked-window error for a dialog still
        // attached to a destroyed activity.
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }

        super.onDestroy();
    }

    @OnClick({R.id.img_back,R.id.btn_certification_hand,R.id.btn_certification})
    public void onButterKnifeBtnClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                PanelManage.getInstance().PopView(null);
                break;
            case R.id.btn_certification_hand:

                // Position 1 of the chooser takes the camera path, and every other position opens
                // the gallery.
                CameraDialog dialog = new CameraDialog.Builder(context, new CameraDialog.OnSelectListener() {
                    @Override
                    public void onItemClick(int position) {
                        if( position == 1){
                            cameraPermission();
                        }else {
                            selectFromAlbum();
                        }
                    }
                }).build();
                dialog.show();
                break;
            case R.id.btn_certification:
                // Submit is refused with a toast until a photo has been chosen.
                if(!isHand) {
                    ShowMessage.showToast(context, "请先进行手持身份证拍照");
                    return;
                }

                if(mProgress!=null)
                    mProgress.show();
                // An empty or null path means the last valid choice was a camera shot, so the
                // saved file is uploaded. After a gallery pick, path holds that file's location
                // and is sent instead, with the same type 3.
                if(TextUtils.isEmpty(path)){
                    mApiService.uploadCardPic(CertificationHandActivity.this, 3, file.getPath(), Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
                }else{
                    mApiService.uploadCardPic(CertificationHandActivity.this, 3, path, Constants.userBean.getUser_id(), Constants.userBean.getToken(), apiListener);
                }
                break;
        }
    }


    /**
     * 从相册获取照片
     */
    private void selectFromAlbum() {
        // The result comes back under request code 160.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 160);
    }

    private void cameraPermission(){
        // Runtime permission checks exist only from API 23; on older versions the camera opens
        // straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            //验证是否许可权限
            if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.setLogging(true);
                // requestEach emits one Permission per requested name, here only CAMERA. Only a
                // grant opens the camera, and both kinds of refusal show the same toast.
                rxPermissions.requestEach(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    // 用户已经同意该权限
                                    doCamera();
                                } else if (permission.shouldShowRequestPermissionRationale) {
                                    // 用户拒绝了该权限，没有选中『不再询问』（Never ask again）,那么下次再次启动时，还会提示请求权限的对话框
                                    ShowMessage.showToast(context, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                                } else {
                                    // 用户拒绝了该权限，并且选中『不再询问』
                                    ShowMessage.showToast(context, "权限被拒绝，请在设置里面开启相应权限，若无相应权限会影响使用");
                                }
                            }
                        });
            }else {
                doCamera();
            }
        }else{
            doCamera();
        }
    }

    private void doCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 保存到应用图片目录下的 OriPicture 文件夹
        try {
            // If creation throws, file keeps whatever value it already had, and the camera starts
            // only when that value is non-null.
            file = createOriImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file != null) {
            // 7.0 以上版本 FileProvider
            if (Build.VERSION.SDK_INT < 24) {
                imgUriOri = Uri.fromFile(file);
            } else {
                String authority = getPackageName() + ".provider";
                imgUriOri = FileProvider.getUriForFile(this, authority, file);
            }

            // 注意此处URI的不同
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUriOri);
            // The result returns as request code 162. The photo is written to file rather than
            // returned in the Intent.
            startActivityForResult(intent, 162);
        }
    }

    private File createOriImageFile() throws IOException {
        // 创建原始照片存储文件
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "HomePic_" + timeStamp;
        // Photos go to an OriPicture folder inside the app's external pictures directory, created
        // on first use.
        File storageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/OriPicture");
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    private String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            // Query failures are caught, so the method falls through to the plain URI path below.
            cursor = getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String filePath = null;
        if (cursor == null) {
            // Without a cursor, the URI's own path part is returned as is.
            filePath = contentUri.getPath();

        } else {
            if (cursor.moveToFirst()) {
                // Reads the DATA column of the first row. The result stays null when there is no
                // row or no such column, and onActivityResult then leaves isHand false.
                int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (column_index >= 0) {
                    filePath = cursor.getString(column_index);
                }
            }
            cursor.close();
        }

        return filePath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        // On camera success, path is reset to empty so that submit uploads file rather than an
        // earlier gallery pick.
        if (requestCode == 162 && resultCode == RESULT_OK) {
            path = "";
            Glide.with(context).load(file.getPath()).into(img_certification_hand);
            isHand = true;
        }


        if (requestCode == 160&& resultCode == RESULT_OK) {
            path = getRealPathFromURI(data.getData());
            Glide.with(context).load(path).into(img_certification_hand);
            // A gallery pick counts only when a real file path was resolved.
            isHand = !TextUtils.isEmpty(path);
        }
    }


    /**
     * Receives the replies to both server calls; a successful uploadCompletePic leads into
     * certification through the handler.
     */
    IHttpApiListener apiListener = new IHttpApiListener() {
        @Override
        public void uploadCompletePic(AvatarResp obj, String url, int picType) {
            if (obj != null) {
                // On status 3, the dialog closes, the login panel opens and a toast explains that
                // the account is signed in elsewhere.
                if ("3".equals(obj.getStatus())) {
                    if (mProgress != null)
                        mProgress.dismiss();
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                    return;
                } else if ("0".equals(obj.getStatus())) {
                    // Status 0 stores the picture type and URL on the response and passes it to
                    // handleMessage with what set to 0. The dialog stays up for the next call.
                    obj.imgType = picType;
                    obj.url = url;
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = obj;
                    handler.sendMessage(msg);

                } else {
                    ShowMessage.showToast(context, "身份证照片上传失败");
                    if (mProgress != null)
                        mProgress.dismiss();
                }
            }
        }

        @Override
        public void certification(BaseResp resp) {
            // Closing the dialog first covers every outcome of the certification reply.
            if (mProgress != null)
                mProgress.dismiss();
            if (resp != null) {
                if ("3".equals(resp.getStatus())) {
                    PanelManage.getInstance().staryLogin();
                    ShowMessage.showToast(context, "当前账号已在其他设备上登录，请重新登录");
                    return;
                } else if ("0".equals(resp.getStatus())) {
                    ShowMessage.showToast(context, "身份认证成功");
                    // On success, the hand status on the shared user becomes 1 and the whole user
                    // is saved as JSON under UserInfo. A CertificationEvent notifies subscribers
                    // and the panel closes.
                    Constants.userBean.setHand_status("1");
                    String user = gson.toJson(Constants.userBean);
                    SharedPreferencesUtils.getInstance().put("UserInfo", user);
                    EventBus.getDefault().post(new CertificationEvent());
                    PanelManage.getInstance().PopView(null);

                } else {
                    ShowMessage.showToast(context, "身份认证失败");
                }
            } else {
                ShowMessage.showToast(context, "身份认证失败");
            }
        }

    };

    @Override
    public boolean handleMessage(Message msg) {
        // Only what 0 triggers certification, and the response object in the message is not read.
        // Returning false lets the Handler's own handleMessage run as well.
        if (msg.what == 0) {
            mApiService.certification(Constants.userBean.getUser_id(),Constants.userBean.getToken(),"","","1",apiListener);
        }
        return false;
    }


    private void initView() {
    }
}
