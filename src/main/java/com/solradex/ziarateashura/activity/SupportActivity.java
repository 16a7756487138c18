/*
 * Shows the support screen, tints the status bar on API 19 and later, and hands each of its two
 * image buttons a click listener built with this activity.
 */
package com.solradex.ziarateashura.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageButton;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solradex.ziarateashura.R;

public class SupportActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, or they return null and
		// setting the listeners would throw.
		setContentView(R.layout.activity_support);
		ImageButton supportBtn = (ImageButton) findViewById(R.id.supportBtn);
		ImageButton supportBackBtn = (ImageButton) findViewById(R.id.support_back_btn);

		// Tint the status bar on KitKat and later
		if (Build.VERSION.SDK_INT >= 19) {
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(Color.parseColor("#4e9fd6"));
		}

		// Each listener receives this activity as its constructor argument.
		supportBtn.setOnClickListener(new SupportButtonListener(this));
		supportBackBtn.setOnClickListener(new BackButtonListener(this));
	}


}
