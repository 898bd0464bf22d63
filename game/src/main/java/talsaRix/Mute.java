/*
 * Activity that registers itself with ManagerMute on creation, then silences the music stream on
 * request and later restores the level saved at mute time.
 */
package talsaRix;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;

import com.ideaworks3d.marmalade.LoaderActivity;

public class Mute extends LoaderActivity{
	public int TriamTriam(){
		return 0;
	}
	
    private static final String TAG = "Mute.Mute:";
    /**
     * Level that MakeItSound restores; it stays 90 until MuteIt saves the real level, and it is
     * static, so all instances share it.
     */
    static int soundValue = 90;
    static boolean isMute = false;
	
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate called.");
		
        ManagerMute.SetMuteElement(this);
	}
    
    public void MuteIt(){
    	
    	Log.d(TAG, "MuteIt called.");
    	
		AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
    	
		//запоминаем текущий уровень звука, чтобы потом его выставить
		soundValue = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		
		Log.d(TAG, "MakeItSound called. Set Sound value to: " + soundValue);

		// The level must be read before it is zeroed; in the other order, 0 would be saved and
		// MakeItSound would restore silence.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

    }
    
	public void MakeItSound(){
    	
    	Log.d(TAG, "MakeItSound called.");
    	
		AudioManager audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		Log.d(TAG, "MakeItSound called. Return Sound value to: " + soundValue);


		//возвращаем значение предыдущее
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, soundValue, 0);
    }
}
