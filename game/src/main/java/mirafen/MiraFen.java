/*
 * Locks the activity's screen to landscape or reverse landscape and switches between them as the
 * device turns. On create it finds the device's natural orientation from the display size and
 * current rotation, requests an orientation from the shared static rotation, and starts an
 * OEListener that feeds sensor angles back. CalkOrientationOfline maps an angle to a rotation and
 * reports only real changes, and CalkOrientation then reapplies the result through
 * ChangeOrientation. onPause saves the requested orientation in a static field, and onResume
 * restores it before reapplying the rotation.
 */
package mirafen;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Surface;

import talsaRix.Mute;

public class MiraFen extends Mute {

	/**
	 * Holds a Surface.ROTATION_* constant shared with the listener's static path;
	 * setDefaultOrientation overwrites it with the display's rotation.
	 */
	static int rotation = Surface.ROTATION_0;

	static boolean enable = true;
	private static String TAG = "DP:MiraFen";

	OEListener mOrientationListener;

	// The natural orientation is the orientation when the device is rotated 0
	// degree
	// 0 = portrait, 1 = landscape
	private static int mNaturalOrientation = 0;
	
    /**
     * Requested orientation saved in onPause and restored in onResume and onConfigurationChanged.
     */
    private static int orientation;
    /**
     * Last sensor angle received; it is only logged.
     */
    private static int degree;

	public int EmptyFunction(){return 0;}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    	//in case of un correct orientation
        Log.d(TAG, "Rotation: onCreate()");
        // Must run before ChangeOrientation, because it seeds rotation from the display.
        setDefaultOrientation();
		
        ChangeOrientation();
        
        
        
		// The listener is bound to this activity so that sensor angles reach CalkOrientation and
		// can change the requested orientation.
		mOrientationListener = new OEListener(this, SensorManager.SENSOR_DELAY_NORMAL);
		mOrientationListener.SetActivity(this);
		
        if (mOrientationListener.canDetectOrientation()) {
            Log.v(TAG, "Rotation: Can detect orientation");
            mOrientationListener.enable();
        } else {
        	
            Log.v(TAG, "Rotation: Cannot detect orientation");
            mOrientationListener.disable();
            
        }

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		
		super.onConfigurationChanged(newConfig);
		Log.d(TAG, "Rotation: onConfigurationChanged getorientation = " + getRequestedOrientation());
		Log.d(TAG, "Rotation: onConfigurationChanged newConfig.orientation = " + newConfig.orientation);

		// Only an unspecified request is relocked to the saved value and then overridden from
		// rotation.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
		{
			//Lock the screen
			setRequestedOrientation(orientation);
			ChangeOrientation();
		}
		
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		Log.d(TAG, "Rotation: OnPause");
		orientation = getRequestedOrientation();
		Log.d(TAG, "Rotation: OnPause orientation = " + orientation);
	}
	
	
	protected void onResume() {
		
		super.onResume();
		Log.d(TAG, "Rotation: onResume degree:" + degree);
		Log.d(TAG, "Rotation: OnPause orientation = " + orientation);
		Log.d(TAG, "Rotation: OnPause getorientation = " + getRequestedOrientation());
		// Before any pause the static field still holds 0, which is SCREEN_ORIENTATION_LANDSCAPE,
		// and ChangeOrientation then overrides it from rotation.
		setRequestedOrientation(orientation);
		ChangeOrientation();
	}
	
	
	
	
	/**
	 * Returns true only when the angle moves rotation to a new value. On a portrait-natural device
	 * an angle of 90 while rotation is ROTATION_0 sets ROTATION_270 and returns true, and a second
	 * 90 returns false. Angles outside the listed ranges, including the sensor's -1 for unknown,
	 * leave rotation unchanged.
	 */
	public static boolean CalkOrientationOfline(int oriantation) {
		boolean bDetected = false;
		degree = oriantation;
		if (mNaturalOrientation == 0)  {
			if ((oriantation >= 45) && (oriantation <= 135))
			{
				if (rotation != Surface.ROTATION_270)
				{
					rotation = Surface.ROTATION_270;//landscape
					bDetected = true;
				}
			} 
			else
			{
				 if ((oriantation >= 245) && (oriantation <= 315))
				{
					 if (rotation != Surface.ROTATION_90)
					 {
						 	rotation = Surface.ROTATION_90;//landscape
						 	bDetected = true;
					 }
				}
			}
		} 
		else
		{//Natural is landscape
			if ((oriantation >= 315) && (oriantation <= 360) || 
				(oriantation >= 0) && (oriantation <= 45))
			{//around 0 degrees
				if (rotation != Surface.ROTATION_0)
				{
					rotation = Surface.ROTATION_0;//landscape
			    	bDetected = true;
				}
			} 
			else
			{
				 if ((oriantation >= 135) && (oriantation <= 215))
				{
					 if (rotation != Surface.ROTATION_180)
					 {
				    	rotation = Surface.ROTATION_180;//landscape opposite direction
				    	bDetected = true;
					}

				}
				
			}
		}
		if (bDetected)
		{
			Log.d(TAG, "Rotation: CalkOrientationOfline rotation is " + rotation);
		}
		return bDetected;
	}
	
	
	//Define orientation & request change
	public void CalkOrientation(int oriantation) {

        if (CalkOrientationOfline(oriantation))
        	ChangeOrientation();
   	

	}

	/**
	 * ROTATION_0 and ROTATION_90 request landscape, and ROTATION_180 and ROTATION_270 request
	 * reverse landscape; any other value requests nothing.
	 */
	public void ChangeOrientation() {
		switch (rotation) {
			case Surface.ROTATION_0:
	            Log.d(TAG, "Rotation ChangeOrientation: SCREEN_ORIENTATION_LANDSCAPE");
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
			case Surface.ROTATION_90:
	            Log.d(TAG, "Rotation ChangeOrientation: SCREEN_ORIENTATION_LANDSCAPE");
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	            break;
			case Surface.ROTATION_180:
	            Log.d(TAG, "Rotation ChangeOrientation: SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				break;
			case Surface.ROTATION_270:
	            Log.d(TAG, "Rotation ChangeOrientation: SCREEN_ORIENTATION_REVERSE_LANDSCAPE");
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				break;
					
		}
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops sensor callbacks from reaching this activity after it is destroyed.
		mOrientationListener.disable();

	}

   @SuppressWarnings("deprecation")
private void setDefaultOrientation() {
       // Let the user orientation apply, then detect the natural orientation
       setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);

       // Sizes are swapped at 90 or 270 degrees, so a display reported as 1920 by 1080 at
       // ROTATION_90 gives a width of 1080 and a height of 1920, which counts as a portrait
       // natural orientation.
       Display display = getWindow().getWindowManager().getDefaultDisplay();
       rotation = display.getRotation();
       
       int width = 0, height = 0;

		switch (rotation) {
			case Surface.ROTATION_0:
			case Surface.ROTATION_180:
				Log.i(TAG, "Rotation: setDefaultOrientation Rotation is: 0 or 180");
				width = display.getWidth();
				height = display.getHeight();
				break;
			
				
			case Surface.ROTATION_90:
			case Surface.ROTATION_270:
				Log.i(TAG, "Rotation: setDefaultOrientation Rotation is: 90 or 270");
				width = display.getHeight();
				height = display.getWidth();
				break;
		}

		// Equal width and height count as portrait.
		if (width > height) {
			Log.i(TAG, "Rotation: setDefaultOrientation Natural Orientation is landscape");
			mNaturalOrientation = 1;
		} else {
			Log.i(TAG, "Rotation: setDefaultOrientation Natural Orientation is portrait");
			mNaturalOrientation = 0;
		}
       

       
       
   }
}
