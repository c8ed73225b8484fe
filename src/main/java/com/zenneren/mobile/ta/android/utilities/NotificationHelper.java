/*
 * Builds and posts notifications on two channels: a low-importance channel hidden on the lock
 * screen, and a high-importance channel with blue lights that shows on the lock screen. Each
 * builder method looks up its channel and, if the system has none, creates both channels. It then
 * returns a preset Notification.Builder, which the caller passes to notify with an id. Every call
 * goes through the application instance's NotificationManager, so MyApplication must be set up
 * first, and NotificationChannel needs API 26 or later.
 */
package com.zenneren.mobile.ta.android.utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;

import com.zenneren.mobile.ta.android.MyApplication;
import com.zenneren.mobile.ta.android.R;

public class NotificationHelper {
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";


    /**
     * These strings are both the channel ids given to the system and the ids the builders pass to
     * Notification.Builder.
     */
    public static final String PRIMARY_CHANNEL = "application";
    public static final String SECONDARY_CHANNEL = "general";


    /**
     * When a channel with the same id already exists, the system updates only a few fields such as
     * name and description, so importance and light settings keep their first values.
     */
    public static void generateChannels(){
        String name = PRIMARY_CHANNEL;
        String description = MyApplication.getInstance().getString(R.string.notification_channel_default);

        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel channel = new NotificationChannel(name, description, importance);
        channel.enableLights(false);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setShowBadge(false);
        Logger.i("notification","visibility:"+channel.getLockscreenVisibility());
        getManager().createNotificationChannel(channel);
        NotificationChannel ch = getManager().getNotificationChannel(PRIMARY_CHANNEL);
        if(null != ch){
             ch.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            Logger.i("notification","new visibility:"+ch.getLockscreenVisibility());
        }


        NotificationChannel channel2 = new NotificationChannel(SECONDARY_CHANNEL, MyApplication.getInstance().getString(R.string.notification_channel_second), NotificationManager.IMPORTANCE_HIGH);
        channel2.enableLights(true);
        channel2.setLightColor(Color.BLUE);
        channel2.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        getManager().createNotificationChannel(channel2);
    }


    /**
     * Builds a notification on the primary channel that shows the whole message when expanded and
     * stays after a tap because auto-cancel is off; deleteIntent fires when the user dismisses it.
     */
    public static Notification.Builder getNotification1(String title,
                       String message,  PendingIntent intent, PendingIntent deleteIntent) {
        NotificationChannel notificationChannel = getManager().getNotificationChannel(PRIMARY_CHANNEL);
        if(null == notificationChannel){
            generateChannels();
        }
        return new Notification.Builder(
                MyApplication.
                        getInstance().getApplicationContext(), PRIMARY_CHANNEL)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setSmallIcon(getSmallIcon())
                .setContentIntent(intent)
                .setDeleteIntent(deleteIntent)
                .setOngoing(false)
                .setAutoCancel(false);
    }

    /**
     * Builds a notification on the secondary channel that shows the current time and is removed
     * once tapped.
     */
    public static Notification.Builder getNotification2(String title,
                       String message,  PendingIntent intent) {
        NotificationChannel notificationChannel = getManager().getNotificationChannel(SECONDARY_CHANNEL);
        if(null == notificationChannel){
            generateChannels();
        }
        return new Notification.Builder(
                MyApplication.
                        getInstance().getApplicationContext(),SECONDARY_CHANNEL )
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new Notification.BigTextStyle().bigText(message))
                .setSmallIcon(getSmallIcon())
                .setContentIntent(intent)
                .setOngoing(false)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
    }

    /**
     * Posting again with an id that is already shown replaces that notification instead of adding
     * a new one.
     */
    public static void notify(int id
            , Notification.Builder notification) {
        getManager().notify(id, notification.build());
    }

    public static NotificationManager getManager() {
        return (NotificationManager)
                MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
    }


    /**
     * Answers from the app-wide notification setting; the context argument is not read.
     */
    private static boolean isNotificationEnabled(Context mContext) {
        return getManager().areNotificationsEnabled();

    }

    // Customise with your notification logo
    private static int getSmallIcon() {
        return R.drawable.ic_notification;
    }
}
