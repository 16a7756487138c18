/*
 * Works like the Arabic choice screen, but shows a Persian test string and stores the choice under
 * "FAreShapedKey". It reuses the same layout and button IDs. After either tap it commits the
 * value, relaunches the app's launch activity with FLAG_ACTIVITY_CLEAR_TOP and finishes, which
 * ends the two-step font setup that ARFontActivity starts.
 */
package com.solradex.ziarateashura;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.solradex.ziarateashura.arabictext.ArabicShaper;

public class FAFontActivity extends Activity {
	SharedPreferences prefs;
	Boolean persianReshape;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fontchoose);

		prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		editor = prefs.edit();

		// The IDs keep their Arabic names because the layout is shared with ARFontActivity; only
		// the sample string and the preference key differ.
		Button persianReshapeButton = (Button) findViewById(R.id.arabic_reshape);
		Button noPersianReshapeButton = (Button) findViewById(R.id.no_arabic_reshape);

		Resources res = getResources();
		String sourceString = res.getString(R.string.font_persian_test);
		Typeface tfBYekan = Typeface.createFromAsset(getAssets(), "fonts/byekan.ttf");
		persianReshapeButton.setTypeface(tfBYekan);
		noPersianReshapeButton.setTypeface(tfBYekan);
		String reshaped = ArabicShaper.shapeText(sourceString);
		persianReshapeButton.setText(reshaped);
		noPersianReshapeButton.setText(sourceString);

		persianReshapeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Committed synchronously so the value is stored before the launch activity
				// starts.
				persianReshape = true;
				editor.putBoolean("FAreShapedKey", persianReshape);
				editor.commit();
				// getLaunchIntentForPackage returns the intent for this app's launcher activity,
				// and CLEAR_TOP removes any activities above an existing instance of it in the
				// task.
				Intent mStartActivity = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(getBaseContext().getPackageName());
				mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mStartActivity);
				finish();
			}
		});

		noPersianReshapeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// false records that the raw, unshaped text was picked; the rest of the flow is
				// the same as the other button.
				persianReshape = false;
				editor.putBoolean("FAreShapedKey", persianReshape);
				editor.commit();
				Intent mStartActivity = getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(getBaseContext().getPackageName());
				mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mStartActivity);
				finish();
			}
		});
	}

}
