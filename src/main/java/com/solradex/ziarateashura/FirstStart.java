/*
 * Shows a welcome screen with Start and Help buttons and tints the status bar black from API 19.
 * On versions below API 11 it first sends users with no stored "ARreShapedKey" to ARFontActivity.
 * Start stores "firstStartKey-vc6" as false and closes the screen. Help opens HelpActivity and
 * keeps this screen underneath.
 */
package com.solradex.ziarateashura;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class FirstStart extends Activity {
	ImageButton startButton, helpButton;
	SharedPreferences.Editor editor;
	/**
	 * Read once when the activity object is built and compared with 11 in onCreate.
	 */
	int sdkVersion = android.os.Build.VERSION.SDK_INT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_firststart);

		// set statusBar Color
		if (Build.VERSION.SDK_INT >= 19) {
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(Color.parseColor("#000000"));
		}

		SharedPreferences prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		editor = prefs.edit();

		// on Android versions below 3.0, ask for the font reshaping choice first
		if (!prefs.contains("ARreShapedKey") && 11 > sdkVersion) {
			startActivity(new Intent(getApplicationContext(), ARFontActivity.class));
			finish();
		}

		startButton = (ImageButton) findViewById(R.id.startPage_start_btn);
		helpButton = (ImageButton) findViewById(R.id.startPage_help_btn);

		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("in startactivity user skipped help and go stright in app");
				// Any code that decides whether to show this screen again must read this exact key
				// name.
				editor.putBoolean("firstStartKey-vc6", false);
				editor.commit();
				finish();
			}
		});

		helpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("in startactivity user wants to see help before anything");
				// There is no finish() here, so returning from HelpActivity lands back on this
				// screen, and the first-start flag stays unset until Start is tapped.
				startActivity(new Intent(getApplicationContext(), HelpActivity.class));
			}
		});
	}
}
