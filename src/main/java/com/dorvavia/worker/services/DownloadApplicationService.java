/*
 * Downloads an APK from a URL given in the start intent into the public Downloads folder and shows
 * progress in a notification. When the file is complete, it hands it to ApkController for
 * installation and then stops. onStartCommand fills in the name, URL and target path and calls
 * download(); the xUtils callback then posts DownloadProgressDO events on EventBus while loading
 * and, on success or failure, decides whether to install. Because the service is registered on
 * EventBus, a posted "canDownload" String starts the download again. The static mService exposes
 * the running instance until onDestroy clears it.
 */
package com.dorvavia.worker.services;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.dorvavia.worker.R;
import com.dorvavia.worker.model.DownloadProgressDO;
import com.dorvavia.worker.utils.ApkController;
import com.dorvavia.worker.utils.FileUtil;
import com.dorvavia.worker.utils.NotifyUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DownloadApplicationService extends Service {

    String download_url;  //下载app的url
    String name;  //下载的app名字
    private NotifyUtil currentNotify;
    /**
     * Starts as the Downloads directory and, after the first start with a URL, becomes the full
     * APK path; the ".apk" check in onStartCommand keeps it from being extended twice.
     */
    String savePath = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .getAbsolutePath(); //下载的根目录(公共下载文件夹)

    String apkName;  //下载apk的名字

    /**
     * Set on every onStartCommand and reset to null in onDestroy, so it is null whenever no
     * started instance exists.
     */
    public static DownloadApplicationService mService;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each extra is read only when present, so a later start of the same instance without
        // extras keeps the previous name and URL, while a fresh instance started with a null
        // intent leaves download_url null and stops itself.
        if (intent != null && intent.getStringExtra("name") != null) {
            name = intent.getStringExtra("name");
        }
        if (intent != null && intent.getStringExtra("download_url") != null) {
            download_url = intent.getStringExtra("download_url");
        }
        mService = this;
        // EventBus throws if the same subscriber registers twice, and onStartCommand can run more
        // than once for one instance, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (download_url != null) {
            // Example: for a URL ending in /files/app.apk, apkName is "app.apk" and savePath
            // becomes the Downloads path plus "/app.apk".
            apkName = Uri.parse(download_url)
                    .getLastPathSegment();   //截取url最后一段作为文件名
            if (!savePath.toLowerCase().endsWith(".apk")) { //apk文件路径
                savePath = savePath + "/" + apkName;
            }
        }
        currentNotify = new NotifyUtil(this, 7);

        if (download_url != null) {
            download();
        } else {
            stopSelf();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe
    public void onPostEventBus(String flag) {
        if (flag.equals("canDownload")) {
            download();
        } else if (flag.equals("cannotDownload")) {

        }
    }

    private HttpHandler<File> mHttpHandler;

    private void download() {


        // Removes any earlier file at the target so a leftover from a previous download is not
        // installed in place of the new one.
        if (FileUtil.isFileExist(savePath)) {  //替换之前的下载
            FileUtil.deleFile(savePath);
        }
        // The third argument is the xUtils autoResume flag; the callback below handles the
        // install, the failure notice and the progress updates.
        mHttpHandler = new HttpUtils().download(download_url, savePath,
                true, new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        currentNotify.clear();
                        if (FileUtil.isFileExist(savePath)) {
                            ApkController.installNormal(DownloadApplicationService.this, savePath, null);
                        }
                        stopSelf();
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        // A 416 (range not satisfiable) whose message contains "completely" is
                        // treated as the file already being fully downloaded, so the existing file
                        // is installed instead of a failure being reported.
                        if (error.getExceptionCode() == 416 && msg.contains("completely")) {
                            if (FileUtil.isFileExist(savePath)) {  //文件已完整下载,直接进行安装
                                ApkController.installNormal(DownloadApplicationService.this, savePath, null);
                                stopSelf();
                            }
                        } else {
                            currentNotify.notify_normal_singline(null, R.drawable.ic_launcher, name, name, "下载失败", false, false, false);
                            stopSelf();
                        }
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isUploading) {
                        super.onLoading(total, current, isUploading);
                        DownloadProgressDO dpdo = new DownloadProgressDO();
                        // Byte counts are reported in KB, for example 3,145,728 bytes becomes
                        // 3072; the same values go to EventBus subscribers and to the progress
                        // notification.
                        dpdo.setCurrent((int) current / 1024);
                        dpdo.setTotal((int) total / 1024);
                        dpdo.setUploading(isUploading);
                        EventBus.getDefault().post(dpdo);
                        currentNotify.notify_progress(null, R.drawable.ic_launcher, (int) total / 1024, (int) current / 1024, name, name, "正在下载中", false, false, false);
                    }
                });

    }

    /**
     * 使用intent的方式进行安装
     */
    private void checkIsAndroid() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(savePath)),
                "application/vnd.android.package-archive");
        // Starting an activity from a Service context requires FLAG_ACTIVITY_NEW_TASK; without it
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onStartCommand so a destroyed service no longer receives
        // "canDownload" events, and clearing mService drops the static reference to this instance.
        EventBus.getDefault().unregister(this);
        mService = null;
    }
}
