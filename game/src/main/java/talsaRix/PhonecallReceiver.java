package talsaRix;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Date;

public class PhonecallReceiver extends BroadcastReceiver {
	
    private static final String TAG = "PhonecallReceiver";
        
        /**
         * Static, so the previous state survives between broadcasts even though each broadcast may
         * get a new receiver instance.
         */
        private static int lastState = TelephonyManager.CALL_STATE_IDLE;
        private static Date callStartTime;
        private static boolean isIncoming;
        private static String savedNumber;

        private MutePhoneStateListener phoneListener;
        
        @Override
        public void onReceive(Context context, Intent intent) {
        	Log.d(TAG, "onReceive called");
            String number;
            int state = 0;        	
        	 
            //We listen to two intents.  The new outgoing call only tells us of an outgoing call.  We use it to get the number.
            if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")){
                    // Only the number is kept here. The later OFFHOOK state change passes it to
                    // onOutgoingCallStarted.
                    savedNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
            }
            else{
                    number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);

                    Log.d(TAG, "onReceive number: " + number);

                    TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // State is read from TelephonyManager rather than the intent extras.
                    state = tel.getCallState();
                    Log.d(TAG, "onReceive state: " + state);

                    // -1 means no override, so the stored lastState is compared.
                    onCallStateChanged(context, state, number, -1);
            }
            

	}
        
        //Derived classes should override these to respond to specific events of interest
    public void onIncomingCallStarted(Context ctx, String number, Date start){
            Log.d(TAG, "onIncomingCallStarted called.");
    	ManagerMute.SetMuted();
    	
    }
    
    public void onOutgoingCallStarted(Context ctx, String number, Date start){
    	Log.d(TAG, "onOutgoingCallStarted called.");
    	ManagerMute.SetMuted();
    }
    
    public void onIncomingCallEnded(Context ctx, String number, Date start, Date end){
    	Log.d(TAG, "onIncomingCallEnded called.");
    	ManagerMute.SetAnMuted();
    }
    
    public void onOutgoingCallEnded(Context ctx, String number, Date start, Date end){
    	Log.d(TAG, "onOutgoingCallEnded called.");
    	ManagerMute.SetAnMuted();
    }
    
    public void onMissedCall(Context ctx, String number, Date start){
    	Log.d(TAG, "onMissedCall called.");
    	ManagerMute.SetAnMuted();
    }
    
    //Deals with actual events
    public void onCallStateChanged(Context context, int state, String number, int Last_State) {
        
    	Log.d(TAG, " onCallStateChanged Last_State = " + Last_State + " lastState = " + lastState);

		// Sometimes the state change gets reported multiple times with the
		// same state value. There herein lies the debounce mechanism. 
		// Lets debounce the Extras.
		
		if (Last_State != -1){
			// A caller-supplied previous state replaces the remembered one before comparison.
			lastState = Last_State;
		}

    	if (lastState == state){	// Debounce the Extras
    		Log.d(TAG, " onCallStateChanged. No change, debounce extras. " + lastState);
    	}
    	else{	// Proceed with switch() logic.
    		Log.d(TAG, " onCallStateChanged called. Before switch state=" + state);
    		switch (state) {
    		case TelephonyManager.CALL_STATE_RINGING:
				Log.d(TAG, " onCallStateChanged CALL_STATE_RINGING.");
    			isIncoming = true;
    			callStartTime = new Date();
    			savedNumber = number;
    			onIncomingCallStarted(context, number, callStartTime);
    			break;
    		case TelephonyManager.CALL_STATE_OFFHOOK:
				Log.d(TAG, " onCallStateChanged CALL_STATE_OFFHOOK.");
    			//Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
    			if(lastState != TelephonyManager.CALL_STATE_RINGING){
    				// Reaching OFFHOOK from any state but RINGING counts as an outgoing call,
    				// which also mutes.
    				isIncoming = false;
    				callStartTime = new Date();
    				onOutgoingCallStarted(context, savedNumber, callStartTime);
                                    
    			}

				break;

    		case TelephonyManager.CALL_STATE_IDLE:
				Log.d(TAG, " onCallStateChanged CALL_STATE_IDLE.");
				//Went to idle-  this is the end of a call.  What type depends on previous state(s)
    			if(lastState == TelephonyManager.CALL_STATE_RINGING){
    				//Ring but no pickup-  a miss
    					Log.d(TAG, " onCallStateChanged before onMissedCall function.");	
    					// RINGING straight to IDLE restores sound, since ringing had muted it.
    					onMissedCall(context, savedNumber, callStartTime);
    			}
    			else if(isIncoming){
						Log.d(TAG, " onCallStateChanged before onIncomingCallEnded function.");	
    					// isIncoming stays true after a ringing call is answered, so its end takes
    					// this branch.
    					onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
    			}
    			else{
						Log.d(TAG, " onCallStateChanged before onOutgoingCallEnded function.");	
    					onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
    			}
    			break;
    		}
    		// Updated only on a real change, so repeated reports of one state are ignored.
    		lastState = state;
    	}
    }
}
