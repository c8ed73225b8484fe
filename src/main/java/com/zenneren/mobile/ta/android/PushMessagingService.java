package com.zenneren.mobile.ta.android;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zenneren.mobile.ta.android.utilities.Constants;
import com.zenneren.mobile.ta.android.utilities.NotificationHelper;

import java.util.Map;

// Shows each push the app receives; a tap opens EmptyActivity, which hands route_id/open_marker on to WelcomeActivity.
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        RemoteMessage.Notification shown = message.getNotification();
        Intent intent = new Intent(this, EmptyActivity.class);
        if (data.containsKey(Constants.NOTIFICATION_KEY_ROUTE_ID)) {
            intent.putExtra(Constants.NOTIFICATION_KEY_ROUTE_ID, Integer.parseInt(data.get(Constants.NOTIFICATION_KEY_ROUTE_ID)));
        }
        if (data.containsKey(Constants.NOTIFICATION_KEY_OPEN_MARKER)) {
            intent.putExtra(Constants.NOTIFICATION_KEY_OPEN_MARKER, data.get(Constants.NOTIFICATION_KEY_OPEN_MARKER));
        }
        int id = (int) System.currentTimeMillis();
        PendingIntent tap = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationHelper.notify(id, NotificationHelper.getNotification2(shown != null ? shown.getTitle() : data.get("title"),
                shown != null ? shown.getBody() : data.get("message"), tap));
    }
}
