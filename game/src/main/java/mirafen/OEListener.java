/*
 * Forwards each sensor angle to the bound MiraFen, or to the static mapping when no activity is
 * bound.
 */
package mirafen;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;

public class OEListener extends OrientationEventListener{

	private static String TAG = "DP:OEListener";
	MiraFen _rotF;

 	public OEListener(Context context, int rate) {
		
		
		super(context, rate);
		
	
	}
	
	public void onOrientationChanged(int oriantaion)
	{
 			
	    	Log.v(TAG, "Rotatio: Orientation changed to " + oriantaion);
	    	// Without a bound activity the static rotation is still updated, so a later
	    	// ChangeOrientation applies it.
	    	if (_rotF != null)
	    		_rotF.CalkOrientation(oriantaion);
	    	else
	    	{ 
	    		MiraFen.CalkOrientationOfline(oriantaion);
	            Log.v(TAG, "Rotation: _rotF is NULL  ");
	    	}
	    
	}

	public void SetActivity(MiraFen rotF)
	{
		Log.v(TAG, "Rotation: SetActivity before");
		_rotF = rotF;
		Log.v(TAG, "Rotation: SetActivity after");
		
	}
}
