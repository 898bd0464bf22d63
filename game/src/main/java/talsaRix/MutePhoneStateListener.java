package talsaRix;

import android.telephony.PhoneStateListener;

/**
 * The call-state listener type that PhonecallReceiver declares.
 */
public class MutePhoneStateListener extends PhoneStateListener {
}
