/*
 * Pauses playback through MainActivity.setPlaying(false) when the phone rings or a call goes
 * off-hook. Going idle changes nothing, so playback does not restart after a call. setPlaying
 * registers this listener and removes it again.
 */
package com.solradex.ziarateashura;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

	final MainActivity activity;
	
	CallStateListener(MainActivity mainactivity) {
		super();
		activity = mainactivity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		if (state == TelephonyManager.CALL_STATE_RINGING) {
			activity.setPlaying(false);
		} else if (state == TelephonyManager.CALL_STATE_IDLE) {
		} else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
			activity.setPlaying(false);
		}
		super.onCallStateChanged(state, incomingNumber);
	}

}
