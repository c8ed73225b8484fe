/*
 * Runs as a WorkManager worker that, once background location permission is granted, becomes a
 * foreground task with a location-type notification and then asks NewLocationManager to start
 * location updates every five seconds. The constructor fetches the shared NewLocationManager
 * singleton, so the fused provider client and its callback are created once and reused across
 * runs. The notification uses id 9096. onStopped cancels that id here, and
 * OnClearFromRecentService cancels it when the app's task is removed. Without the background
 * permission the worker returns success at once and shows nothing.
 */
package com.zenneren.mobile.ta.android.managers;

import static android.content.pm.ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.zenneren.mobile.ta.android.MainActivity;
import com.zenneren.mobile.ta.android.R;
import com.zenneren.mobile.ta.android.utilities.Logger;

public class LocationWork extends Worker {

    private Context context;
    private NewLocationManager newLocationManager;

    public LocationWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        // Reuses the process-wide instance; if it already exists, the context passed here is
        // ignored.
        newLocationManager = NewLocationManager.getInstance(context);
    }

    @NonNull
    @Override
    public Result doWork() {
        // Only the background permission is checked here; startLocationUpdates separately needs
        // fine or coarse permission and returns quietly without it.
        if(ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Runs before the loop so the work is promoted to the foreground with its notification
            // before polling starts; the returned future is not awaited.
            setForegroundAsync(showNotification());
            // Keep requesting location updates for as long as the worker runs
            while (true) {
                // Calling again with the same callback replaces the previous fused request instead
                // of adding one, so each pass renews a single 2000 ms request. The loop has no
                // break, so doWork returns a Result only from the permission-denied branch.
                newLocationManager.startLocationUpdates();
                try {
                    // Waits 5000 ms between renewals; any exception from the sleep, an interrupt
                    // included, is printed and the loop continues.
                    Thread.sleep(5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            // Without background permission the run still counts as successful, so WorkManager
            // does not retry it.
            return Result.success();
        }
    }

    /**
     * Builds foreground info for notification 9096. From Android 10 (Q) the foreground service
     * type must be declared, so the location type is passed there and left out on older releases.
     */
    private ForegroundInfo showNotification()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new ForegroundInfo(9096, CreateNotification(), FOREGROUND_SERVICE_TYPE_LOCATION);
        }

            return new ForegroundInfo(9096, CreateNotification());
    }

    /**
     * Creates channel "100" named after the app label, then builds a notification. Tapping it
     * reopens MainActivity with an EXIT extra, and dismissing it cancels this work.
     */
    private Notification CreateNotification()
    {
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = new NotificationChannel("100", appName, NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(notificationChannel);

        Intent exitIntent = new Intent(context, MainActivity.class);
        exitIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        exitIntent.putExtra("EXIT", true);

        // The cast binds before the subtraction, so the millisecond clock is narrowed to its low
        // 32 bits and then 1 is subtracted; the value differs between calls.
        int requestCode = (int) System.currentTimeMillis() -1;
        PendingIntent exitPendingIntent;
        // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_MUTABLE is
        // added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            exitPendingIntent = PendingIntent.getActivity(context, requestCode, exitIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        }else{
            exitPendingIntent = PendingIntent.getActivity(context, requestCode, exitIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // Swiping the notification away fires this intent, which asks WorkManager to cancel this
        // work by its id.
        PendingIntent cancelIntent = WorkManager.getInstance(context).createCancelPendingIntent(getId());
        String notification =  context.getString(R.string.background_location_tracking_hint, appName);

        Notification notify = new NotificationCompat.Builder(context, "100")
                .setContentTitle("")
                .setTicker("")
                .setContentText(notification)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notification))
                .setSmallIcon(R.drawable.ic_notification)
                .setOngoing(false)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true)
                .setContentIntent(exitPendingIntent)
                .setDeleteIntent(cancelIntent)
                .build();

        Logger.e("LocationWork","CreateNotification");

        return  notify;
    }

    /**
     * Called when WorkManager stops the work; removes notification 9096 so it does not outlive the
     * worker.
     */
    @Override
    public void onStopped() {
        Logger.e("LocationWork","onStopped");
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        notificationManager.cancel(9096);
        super.onStopped();
    }
}
