/*
 * Checks that the manifest registers systemNotificationCatcher for phone-state broadcasts. It then
 * delivers one such broadcast with an incoming number and idles the main looper so the receiver
 * runs. The test passes when no exception is thrown, even though no native library is loaded.
 */
package com.peldetra.systemNotificationExt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class systemNotificationCatcherTest {

    @Test
    public void receivesPhoneStateWithoutNativeLibrary() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100");
        assertTrue(shadowOf(app).getReceiversForIntent(intent).stream()
                .anyMatch(receiver -> receiver instanceof systemNotificationCatcher));
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
