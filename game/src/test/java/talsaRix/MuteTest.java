/*
 * Robolectric tests that send phone-state broadcasts to the launched game and check the music
 * stream: it drops to 0 while a call rings or is off the hook, then returns to the level saved
 * before the call once the state goes idle. callState drives each step in order: it sets the
 * shadowed call state, broadcasts, runs the main looper and asserts the volume.
 */
package talsaRix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import mirafen.MiraFenTest;

@RunWith(RobolectricTestRunner.class)
public class MuteTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

    @Before
    public void startGame() throws Exception {
        // Resets both statics before launch so each test starts from an idle last state with the
        // flag cleared, whatever an earlier test left behind.
        ReflectionHelpers.setStaticField(PhonecallReceiver.class, "lastState", TelephonyManager.CALL_STATE_IDLE);
        ReflectionHelpers.setStaticField(ManagerMute.class, "seted", false);
        MiraFenTest.launch();
        // Baseline of 7 that every idle step expects back.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
    }

    private void callState(int state, int expectedVolume) {
        // The broadcast carries no state extra, so the state reaches the game only through the
        // shadowed TelephonyManager.
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state);
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5550100"));
        // Broadcasts are queued on the main looper; without idling it, the receiver would not have
        // run before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("after state " + state, expectedVolume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void missedCallMutesThenRestores() {
        callState(TelephonyManager.CALL_STATE_RINGING, 0);
        callState(TelephonyManager.CALL_STATE_IDLE, 7);
    }

    @Test
    public void answeredCallStaysMutedUntilItEnds() {
        callState(TelephonyManager.CALL_STATE_RINGING, 0);
        callState(TelephonyManager.CALL_STATE_OFFHOOK, 0);
        callState(TelephonyManager.CALL_STATE_IDLE, 7);
    }

    @Test
    public void outgoingCallMutesThenRestores() {
        context.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5550199"));
        callState(TelephonyManager.CALL_STATE_OFFHOOK, 0);
        callState(TelephonyManager.CALL_STATE_IDLE, 7);
    }

    @Test
    public void repeatedStateChangesNothing() {
        callState(TelephonyManager.CALL_STATE_RINGING, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // A repeated ringing state neither mutes again nor saves 3 as the level to restore, so
        // idle still brings back the 7 saved at the first ring.
        callState(TelephonyManager.CALL_STATE_RINGING, 3);
        callState(TelephonyManager.CALL_STATE_IDLE, 7);
    }

    @Test
    public void callBeforeAnyMuteDoesNothing() {
        // Clearing the flag again after launch leaves muting off, so the volume stays at 7 through
        // both states.
        ReflectionHelpers.setStaticField(ManagerMute.class, "seted", false);
        callState(TelephonyManager.CALL_STATE_RINGING, 7);
        callState(TelephonyManager.CALL_STATE_IDLE, 7);
    }
}
