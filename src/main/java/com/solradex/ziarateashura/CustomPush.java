/*
 * Handles push-notification broadcasts from the Lansavio library. When a notification is opened,
 * it copies that message's map entries into an intent as string extras and starts PushActivity in
 * a new task. When a notification is received, and for any other action, it only logs.
 */
package com.solradex.ziarateashura;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lansavio.push.Lansavio;

import java.util.HashMap;
import java.util.Map;

public class CustomPush extends BroadcastReceiver {
	
	private static final String TAG = "CustomPush";
	@Override
	public void onReceive(Context context, Intent intent) {
	    String action = intent.getAction();
	    // Handle Push notifications action
	    Log.d(TAG, "action=" + action); 
	    if (action.equals("com.lansavio.MSG_OPENED")){
	    	HashMap<?, ?> PushdataOpen = (HashMap<?, ?>) intent.getExtras().get(
	                "com.lansavio.MSG_OPEN");
	        Log.w(TAG, "User clicked notification with Message: "
	                + PushdataOpen.get("message"));
	        
        	// This is started from the Lansavio application context, not an activity, so
        	// FLAG_ACTIVITY_NEW_TASK is required or startActivity throws.
        	Intent nIntent = new Intent(Intent.ACTION_MAIN);
        	nIntent.setClass(Lansavio.getInstance().appContext, PushActivity.class);
        	nIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	// The message's entries (isUpdate, website, inAppWebsite...) are the screen's extras.
        	for (Map.Entry<?, ?> entry : PushdataOpen.entrySet()) {
        		// String.valueOf turns every key and value into text, so a null value arrives as
        		// the string "null" and a numeric value such as 5 arrives as "5".
        		nIntent.putExtra(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        	}
        	Lansavio.getInstance().appContext.startActivity(nIntent);
	    }else if (action.equals("com.lansavio.MSG_RECEIVE")){
	    	
	        // Received messages open no screen; the message text is only written to the log.
	        HashMap<?, ?> Pushdata = (HashMap<?, ?>) intent.getExtras().get(
	                "com.lansavio.MSG_RECEIVE");
	        Log.w(TAG, "User Received notification with Message: "
	                + Pushdata.get("message"));
	    }
	 }
	
}
