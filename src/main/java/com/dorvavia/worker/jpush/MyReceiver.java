/*
 * Handles JPush broadcasts. It keeps the registration id in the static Constants.RegistrationId. A
 * custom message becomes a local notification plus a sound. A delivered notification either plays
 * a sound or, when its title holds the reminder keyword and the app has a task, shows a blocking
 * dialog. A tapped notification leads to the main or login panel, or relaunches the app.
 * isAppRunning chooses between in-app handling and a fresh launch, and sound and dialog work run
 * on short-lived threads so onReceive returns without waiting.
 */
package com.dorvavia.worker.jpush;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.text.TextUtils;

import com.dorvavia.worker.R;
import com.dorvavia.worker.panel.PanelManage;
import com.dorvavia.worker.sys.Constants;
import com.dorvavia.worker.sys.MyApplication;
import com.dorvavia.worker.ui.activitys.MainActivity;
import com.dorvavia.worker.ui.components.MessageTimeDialog;

import java.util.List;

public class MyReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG-Example";

    /**
     * Used in processCustomMessage as the notification id, the PendingIntent request code and the
     * badge number all at once, so each custom message replaces the previous notification instead
     * of stacking.
     */
    private static final int NOTIFICATION_SHOW_SHOW_AT_MOST = 3;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from a branch, such as a missing extras bundle, is caught below, and the
        // broadcast is then dropped with no further action.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                // Kept in a static so the id outlives this receiver instance, which is only alive
                // for the duration of onReceive.
                Constants.RegistrationId = regId ;
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                // The notification is posted first; the sound then starts on its own thread.
                processCustomMessage(context, bundle);
                playSound(context);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                //接收到推送下来的通知
                bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                if(!TextUtils.isEmpty(title)){
                    // A title with the fixed reminder keyword gets the dialog and no sound; if the
                    // app has no task, this receiver does nothing more for it.
                    if(title.contains("超期提醒")){
                        boolean isRun = isAppRunning(context, "com.dorvavia.worker");
                        if(isRun){
                            showDialog();
                        }
                    }else{
                        playSound(context);
                    }
                }else{
                    // A null or empty title still plays the sound.
                    playSound(context);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                //用户点击打开了通知
                openMessage(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * A dialog needs a thread with a message queue, so this new thread prepares its own Looper
     * before building the dialog over the activity PanelManage returns.
     */
    private void showDialog() {
        new Thread(){
            @Override
            public void run() {
                super.run();
                try{
                    Looper.prepare();
                    MessageTimeDialog dialog = new MessageTimeDialog(PanelManage.getInstance().getLastWyActivity());
                    // Back key and outside taps are ignored, so the dialog stays until something
                    // calls dismiss on it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    // Quitting this thread's looper on dismiss is what lets Looper.loop() return
                    // and the thread end; without it the thread would block forever.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface d) {
                            Looper looper = Looper.myLooper();
                            if (looper != null) {
                                looper.quit();
                            }
                        }
                    });
                    dialog.show();
                    // Blocks here, dispatching the dialog's events, until onDismiss quits the
                    // loop.
                    Looper.loop();
                }catch (Exception e){
                    e.getMessage();
                }
            }
        }.start();
    }

    public void playSound(Context context){
        new Thread(){
            @Override
            public void run() {
                super.run();
                try{
                    String url = "android.resource://" + MyApplication.context.getPackageName() + "/" + R.raw.mp3;
                    Uri uri = Uri.parse(url);
                    Ringtone mRingtone = RingtoneManager.getRingtone(MyApplication.context, uri);
                    // play() starts playback and returns at once, so this thread finishes almost
                    // immediately; if the ringtone cannot be built, the exception is caught and
                    // nothing plays.
                    mRingtone.play();
                }catch (Exception e){
                    e.getMessage();
                }
            }
        }.start();
    }

    /**
     * Turns a pass-through message into a notification whose tap opens MainActivity with its
     * declared parent stack beneath it, so Back climbs through the parents.
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        bundle.getString("cn.jpush.android.EXTRA");

        // A null or empty title falls back to a fixed default; auto-cancel removes the
        // notification once it is tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(TextUtils.isEmpty(title) ? "蓝骏马安装" : title)
                .setContentText(message)
                .setNumber(NOTIFICATION_SHOW_SHOW_AT_MOST);

        Intent resultIntent = new Intent(context, MainActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        // 添加Intent到栈顶
        stackBuilder.addNextIntent(resultIntent);

        // FLAG_UPDATE_CURRENT with the fixed request code reuses one PendingIntent and refreshes
        // it, rather than creating a new one per message.
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(
                NOTIFICATION_SHOW_SHOW_AT_MOST,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(NOTIFICATION_SHOW_SHOW_AT_MOST, mBuilder.build());
    }

    /**
     * With a live task, a logged-in user (Constants.userBean set) goes to the main panel and
     * anyone else to login tagged from=push; with no task, the launcher activity starts with the
     * same extra.
     */
    private void openMessage(Context context, Bundle bundle) {
        boolean isRun = isAppRunning(context, "com.dorvavia.worker");
        if(isRun){
            if(Constants.userBean != null){
                PanelManage.getInstance().staryMain();
            }else{
                Bundle bundle1 = new Bundle();
                bundle1.putString("from","push");
                PanelManage.getInstance().staryLogin(bundle1);
            }
        }else{

            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.dorvavia.worker");
            // NEW_TASK is needed because a receiver context is not an activity;
            // RESET_TASK_IF_NEEDED returns an existing task to its root state.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            launchIntent.putExtra("from","push");
            context.startActivity(launchIntent);
        }
    }

    /**
     * 判断指定包名的应用当前是否在运行
     */
    public boolean isAppRunning(Context context,String packageName) {
        // Returns true if any of up to 100 running tasks has a base activity from packageName; an
        // empty list gives false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(100);
        if (list.size() <= 0) {
            return false;
        }
        for (ActivityManager.RunningTaskInfo info : list) {
            // Only each task's root activity is compared, so a task rooted in another app does not
            // count even if it opened this app.
            if (info.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;

    }
}
