/*
 * Schedules and cancels delayed local notifications through AlarmManager broadcasts with the
 * action "omnom.notification". Each scheduled broadcast carries the text, its id, a badge number
 * and the absolute delivery time as extras. The badge number is also the PendingIntent request
 * code, so cancelling walks request codes 0 to 99 and cancels each alarm it finds.
 */
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;

class dpAndroidNotifications
{
    private AlarmManager alarmMgr;
    private PendingIntent alarmIntent;

    /**
     * dtime is a delay in milliseconds from now; for example, 90061000 ms is logged as 1:1:1:1,
     * that is, one day, one hour, one minute and one second.
     */
    public void dpAndroidNotificationsCreate(String text, String text_id, int badgeNum, long dtime) {

        try {
            Context ctx = LoaderActivity.m_Activity.getApplicationContext();

            Intent intent = new Intent("omnom.notification");
            intent.putExtra("text", text);
            intent.putExtra("text_id", text_id);
            intent.putExtra("badgeNum", badgeNum);

            long currTime = System.currentTimeMillis();
             currTime += dtime;
            intent.putExtra("recieveTime", currTime);

            long days = dtime/1000/60/60/24;
            long hours = dtime/1000/60/60 % 24;
            long mins = dtime/1000/60 % 60;
            long secs = dtime/1000 % 60;

            Log.i("PUSHNOTIF", "id: " + text_id + ". msg " + text +
                    " deltaTime " + days + ":" + hours + ":" + mins + ":" + secs);
            Log.i("PUSHNOTIF", "recieveTime: " + currTime);



            // The badge number is used as the request code of the pending intent
            PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, badgeNum, intent, PendingIntent.FLAG_CANCEL_CURRENT);

            AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
            // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with the same badge number, so
            // scheduling twice with one badge number leaves only the later alarm.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis()+dtime, pendingIntent);
         }
        catch (Exception e) {
            Log.i("PUSHNOTIF", "Exception in dpAndroidNotificationsCreate");
        }
    }

    /**
     * Removes posted notifications, then probes each request code with FLAG_NO_CREATE so no new
     * PendingIntent is created. PendingIntent matching ignores extras, so a bare Intent with the
     * same action finds each alarm; alarms scheduled with a badge number outside 0 to 99 are not
     * found.
     */
    public void dpAndroidNotificationsCancel() {
        Log.i("PUSHNOTIF","Clearing");
        Context ctx = LoaderActivity.m_Activity.getApplicationContext();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(ctx);
        notificationManager.cancelAll();

        Log.i("PUSHNOTIF","In cycle");
        for (int i=0; i<100; ++i) {
            boolean alarmExists = (PendingIntent.getBroadcast(ctx, i, new Intent("omnom.notification"), PendingIntent.FLAG_NO_CREATE) != null);
            if (alarmExists) {
                PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx, i, new Intent("omnom.notification"),0);
                AlarmManager alarmManager = (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
            }
        }
        Log.i("PUSHNOTIF","Cleared");
    }

}
