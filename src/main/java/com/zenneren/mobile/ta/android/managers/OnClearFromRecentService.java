/*
 * A started service that cancels notification 9096, the id LocationWork uses for its foreground
 * notification. It does this when the app's task is removed from recents or the service is
 * destroyed. It cannot be bound, and START_NOT_STICKY keeps the system from recreating it after a
 * kill.
 */
package com.zenneren.mobile.ta.android.managers;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.zenneren.mobile.ta.android.utilities.Logger;

public class OnClearFromRecentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.d("ClearFromRecentService", "Service Started");
        // A null intent stops the service at once.
        if (intent == null) {
            stopSelf();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            Logger.d("ClearFromRecentService", "cancel notification on destroy");
            notificationManager.cancel(9096);
        }
        Logger.d("ClearFromRecentService", "Service Destroyed");
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs when the user removes the app's task; it clears the notification and then stops the
        // service.
        super.onTaskRemoved(rootIntent);
        Logger.d("ClearFromRecentService",">=26");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            Logger.d("ClearFromRecentService", "cancel notification");
            notificationManager.cancel(9096);
        }
        Logger.d("ClearFromRecentService","END");
        stopSelf();
        stopForeground(true);
    }

}
