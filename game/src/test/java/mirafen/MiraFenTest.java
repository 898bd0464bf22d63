/*
 * Launches the manifest's launcher activity the way Android does, and checks how MiraFen keeps
 * landscape. The game starts locked to landscape, its orientation listener switches between
 * landscape and reverse landscape by sensor angle, and pause/resume or a configuration change
 * re-applies the last lock. Other test classes call launch to get a set-up game activity.
 */
package mirafen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;

@RunWith(RobolectricTestRunner.class)
public class MiraFenTest {

    /** Starts the manifest's launcher activity as Android does. */
    public static MiraFen launch() throws Exception {
        return (MiraFen) start().get();
    }

    static ActivityController<? extends Activity> start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the manifest, so this starts whichever activity the
        // manifest names.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static final int LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    private static final int REVERSE = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;

    private static void turn(MiraFen game, int angle, int expected) {
        game.mOrientationListener.onOrientationChanged(angle);
        assertEquals("angle " + angle, expected, game.getRequestedOrientation());
    }

    @Test
    public void launchLocksLandscapeOnPortraitNaturalScreen() throws Exception {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, launch().getRequestedOrientation());
    }

    @Test
    public void sensorAnglesSwitchLandscapeOnPortraitNaturalScreen() throws Exception {
        MiraFen game = launch();
        // On a portrait-natural screen, 90 and 150 give reverse landscape and 270 gives landscape.
        // After that, ORIENTATION_UNKNOWN and 200 both leave landscape.
        turn(game, 90, REVERSE);
        turn(game, 150, REVERSE);
        turn(game, 270, LANDSCAPE);
        turn(game, OrientationEventListener.ORIENTATION_UNKNOWN, LANDSCAPE);
        turn(game, 200, LANDSCAPE);
    }

    @Test
    public void sensorAnglesSwitchLandscapeOnLandscapeNaturalScreen() throws Exception {
        // A 1280 by 800 display is landscape-natural, where 180 and 90 give reverse landscape and
        // 0 gives landscape.
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        display.setWidth(1280);
        display.setHeight(800);
        MiraFen game = launch();
        assertEquals(LANDSCAPE, game.getRequestedOrientation());
        turn(game, 180, REVERSE);
        turn(game, 90, REVERSE);
        turn(game, 0, LANDSCAPE);
    }

    @Test
    public void pauseResumeAndConfigurationChangeRestoreTheLock() throws Exception {
        ActivityController<? extends Activity> controller = start();
        MiraFen game = (MiraFen) controller.get();
        turn(game, 90, REVERSE);
        controller.pause();
        // Clearing the request while paused shows that resume re-applies the remembered reverse
        // lock.
        game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        controller.resume();
        assertEquals(REVERSE, game.getRequestedOrientation());

        game.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // A configuration change re-applies the same remembered lock.
        controller.configurationChange(new Configuration(game.getResources().getConfiguration()));
        assertEquals(REVERSE, game.getRequestedOrientation());
    }
}
