/*
 * Forwards mute and unmute requests to the last registered Mute; before any registration, both
 * calls do nothing.
 */
package talsaRix;

public  class ManagerMute{

	private static Mute _mute;
	private static boolean seted = false;
	
	public static void SetMuteElement(Mute mute){
		seted = true;
		_mute = mute;
	}
	
	public static void SetMuted(){
		if(seted){
			_mute.MuteIt();
		}
	}
	
	public static void SetAnMuted(){

		if(seted){
		_mute.MakeItSound();
		}
	}
	
}
