/*
 * Runs the game's start-up path in one test. It launches the manifest's activity, then creates the
 * Mixpanel, AdMarvel and notification extensions in turn, printing what each call returns. Every
 * extension needs the launched activity, so the launch comes first.
 */
import android.app.AlarmManager;
import android.content.Context;

import com.mixpanel.android.mpmetrics.MPConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mirafen.MiraFen;
import mirafen.MiraFenTest;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Android (here Robolectric) launches the game's activity from the manifest, then the
 * game's native code creates each extension and makes its first calls.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void start() throws Exception {
        MiraFen game = MiraFenTest.launch();
        System.out.println("MiraFen requested orientation: " + game.getRequestedOrientation());

        // Offline mode is switched on before the token is set, so the Mixpanel calls send nothing
        // over the network.
        MPConfig.getInstance(game).setOfflineMode(() -> true);
        dpMixpanel mixpanel = new dpMixpanel();
        mixpanel.dpMixpanelInitWithToken("example-token");
        mixpanel.dpMixpanelSendEventWithProperties("level_start", "level 1 mode easy");
        System.out.println("Mixpanel tweak 'speed' (fallback 3): " + mixpanel.dpMixpanelMPTweakValue("speed", 3));

        ADS_AdMarvel ads = new ADS_AdMarvel();
        System.out.println("AdMarvelInit: " + ads.AdMarvelInit("adcolony-id", "unityads-id", "", "", true));
        ads.AdMarvelPrepareAds();
        System.out.println("AdMarvelStatusShow: " + ads.AdMarvelStatusShow());

        dpAndroidNotifications notifications = new dpAndroidNotifications();
        // Badge 1 with a 60000 ms delay schedules one alarm a minute ahead, which the AlarmManager
        // shadow then counts.
        notifications.dpAndroidNotificationsCreate("Come back and play!", "reminder", 1, 60000);
        AlarmManager alarms = (AlarmManager) game.getSystemService(Context.ALARM_SERVICE);
        System.out.println("Alarms scheduled: " + shadowOf(alarms).getScheduledAlarms().size());
    }
}
