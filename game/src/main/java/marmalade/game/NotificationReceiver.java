/*
 * Turns a broadcast that carries "text" and "badgeNum" extras into a status-bar notification. It
 * reads both extras, logs them under PUSHNOTIF, builds an auto-cancelling notification with the
 * text, and posts it using badgeNum as its id.
 */
package marmalade.game;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

/**
 * Shows the local notification that dpAndroidNotificationsCreate scheduled, when its
 * "omnom.notification" alarm fires. The badge number is the notification's id.
 */
public class NotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String text = intent.getStringExtra("text");
        // If the badgeNum extra is missing, this is 0, so all such notifications share id 0.
        int badgeNum = intent.getIntExtra("badgeNum", 0);
        Log.i("PUSHNOTIF", "show " + badgeNum + ": " + text);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentText(text)
                .setAutoCancel(true);
        // Posting again with an id already in use replaces the earlier notification, so one badge
        // shows only its latest text.
        NotificationManagerCompat.from(context).notify(badgeNum, builder.build());
    }
}
