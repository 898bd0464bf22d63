/*
 * Checks dpAndroidNotifications against Robolectric's alarm and notification shadows. Create sets
 * an RTC_WAKEUP alarm, and when its pending intent is sent, the receiver posts a notification
 * whose id is the badge number. Each test launches the game first, because create needs
 * LoaderActivity.m_Activity; without it, create only logs an exception.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ideaworks3d.marmalade.LoaderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import mirafen.MiraFenTest;

@RunWith(RobolectricTestRunner.class)
public class dpAndroidNotificationsTest {

    private Context context;
    private ShadowAlarmManager alarms;
    private final dpAndroidNotifications notifications = new dpAndroidNotifications();

    @Before
    public void startGame() throws Exception {
        context = MiraFenTest.launch();
        alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Sends the alarm's pending broadcast, idles the main looper so the receiver runs, and returns
     * the text of the notification posted under that id.
     */
    private static String fire(ScheduledAlarm alarm, NotificationManager manager, int id) throws Exception {
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager).getNotification(id).extras.getString(Notification.EXTRA_TEXT);
    }

    @Test
    public void createSchedulesAlarmThatShowsTheNotification() throws Exception {
        long now = System.currentTimeMillis();
        notifications.dpAndroidNotificationsCreate("Come back", "reminder", 3, 60000);
        List<ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        ScheduledAlarm alarm = scheduled.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The trigger time must be the call time plus 60000 ms, allowing one second of slack for
        // the time taken between the two clock reads.
        assertTrue(Math.abs(alarm.triggerAtTime - (now + 60000)) < 1000);
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("omnom.notification", intent.getAction());
        assertEquals("reminder", intent.getStringExtra("text_id"));
        // recieveTime holds a value no earlier than the trigger time.
        assertTrue(intent.getLongExtra("recieveTime", 0) >= now + 60000);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Come back", fire(alarm, manager, 3));
    }

    @Test
    public void sameBadgeReplacesEarlierAlarm() throws Exception {
        notifications.dpAndroidNotificationsCreate("first", "a", 5, 1000);
        notifications.dpAndroidNotificationsCreate("second", "b", 5, 2000);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Creating badge 5 again cancels the first alarm's pending intent, so only the
            // uncancelled alarm fires, and it carries the later text.
            if (!shadowOf(alarm.operation).isCanceled()) {
                assertEquals("second", fire(alarm, manager, 5));
            }
        }
        // Only one notification exists for badge 5.
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void cancelClearsNotificationsAndAlarms() throws Exception {
        notifications.dpAndroidNotificationsCreate("shown", "a", 1, 1000);
        notifications.dpAndroidNotificationsCreate("pending", "b", 99, 5000);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is now shown and one alarm is still pending, so cancel must clear both
        // kinds.
        fire(alarms.getScheduledAlarms().get(0), manager, 1);
        notifications.dpAndroidNotificationsCancel();
        assertEquals(0, shadowOf(manager).size());
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void createWithoutGameActivitySchedulesNothing() {
        // Without the game activity, create schedules no alarm and logs the failure under
        // PUSHNOTIF.
        LoaderActivity.m_Activity = null;
        notifications.dpAndroidNotificationsCreate("lost", "a", 2, 1000);
        assertEquals(0, alarms.getScheduledAlarms().size());
        assertTrue(ShadowLog.getLogsForTag("PUSHNOTIF").stream()
                .anyMatch(log -> log.msg.equals("Exception in dpAndroidNotificationsCreate")));
    }
}
