/*
 * Posts, updates and removes a single notification entry: every call uses the id fixed in the
 * constructor, so each new post replaces the previous one. The two posting methods share
 * createBuilder and then add their own flags, auto-cancel for the single-line form and ongoing
 * progress for the other. On Android O and later, each post goes to the channel the constructor
 * registers.
 */
package com.dorvavia.worker.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Shows and updates one notification, identified by the id given to the constructor.
 */
public class NotifyUtil {

    /**
     * Used both to register the channel and in createBuilder; the two must match, or on O and
     * later the notification is not shown.
     */
    private static final String CHANNEL_ID = "notify_util";
    /**
     * The name the user sees for this channel in the system settings.
     */
    private static final String CHANNEL_NAME = "下载通知";

    private Context context;
    private int notifyId;
    private NotificationManager manager;

    public NotifyUtil(Context context, int notifyId) {
        this.context = context;
        this.notifyId = notifyId;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Registering an id that already exists updates that channel rather than adding another.
        // At low importance the channel makes no sound, and on O and later the channel's settings
        // override the defaults set in createBuilder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Single-line notification: ticker, title and content text.
     */
    public void notify_normal_singline(PendingIntent pendingIntent, int smallIcon, String ticker,
                                       String title, String content, boolean sound, boolean vibrate, boolean lights) {
        NotificationCompat.Builder builder = createBuilder(pendingIntent, smallIcon, ticker, title,
                content, sound, vibrate, lights);
        // The entry is removed when the user taps it.
        builder.setAutoCancel(true);
        manager.notify(notifyId, builder.build());
    }

    /**
     * Progress notification; called again with a new progress value it updates the same entry.
     */
    public void notify_progress(PendingIntent pendingIntent, int smallIcon, int max, int progress,
                                String ticker, String title, String content, boolean sound, boolean vibrate, boolean lights) {
        NotificationCompat.Builder builder = createBuilder(pendingIntent, smallIcon, ticker, title,
                content, sound, vibrate, lights);
        // Determinate bar: with max 100 and progress 40 the bar shows 40 percent.
        builder.setProgress(max, progress, false);
        // The user cannot swipe this away; only clear() removes it, or a later single-line post
        // that replaces it.
        builder.setOngoing(true);
        // Repeated progress updates under the same id do not sound or vibrate again.
        builder.setOnlyAlertOnce(true);
        manager.notify(notifyId, builder.build());
    }

    /**
     * Removes this notification.
     */
    public void clear() {
        manager.cancel(notifyId);
    }

    private NotificationCompat.Builder createBuilder(PendingIntent pendingIntent, int smallIcon, String ticker,
                                                     String title, String content, boolean sound, boolean vibrate, boolean lights) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(System.currentTimeMillis());
        // With a null intent the notification has no tap action.
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        // The flags are OR-ed together; sound and lights give DEFAULT_SOUND | DEFAULT_LIGHTS, and
        // all three false leaves 0, so no default alert is used.
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        if (lights) {
            defaults |= Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(defaults);
        return builder;
    }
}
