package com.peldetra.systemNotificationExt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes each broadcast it receives on to the game's native callback.
 */
public class systemNotificationCatcher extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		//получили уведомление
		safe_native_SYSTEMNOTIFICATIONCATCHER_CALLBACK();
	}
	
	/**
	 * Broadcasts arriving before the native library loads would throw UnsatisfiedLinkError; it is
	 * swallowed so the receiver returns normally.
	 */
	private static void safe_native_SYSTEMNOTIFICATIONCATCHER_CALLBACK()
	{
		try
		{
			native_SYSTEMNOTIFICATIONCATCHER_CALLBACK();
		}
		catch( UnsatisfiedLinkError e)
		{
			// native library not loaded, ignore
		}
	}
	
	public static native void native_SYSTEMNOTIFICATIONCATCHER_CALLBACK();

}
