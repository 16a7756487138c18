/*
 * Shows two buttons with the same Arabic test string in the bundled font, one passed through
 * ArabicShaper.shapeText and one left raw, so the user can pick the form they want. Tapping either
 * button stores that choice as a boolean under "ARreShapedKey" in the private "MyPrefs"
 * preferences. It then opens FAFontActivity and closes this screen. FirstStart sends users here on
 * older Android versions when no choice is stored yet.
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

public class ARFontActivity extends Activity {
	SharedPreferences prefs;
	Boolean arabicReshape;
	/**
	 * Created once in onCreate and shared by both click listeners.
	 */
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fontchoose);

		prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
		editor = prefs.edit();

		Button arabicReshapeButton = (Button) findViewById(R.id.arabic_reshape);
		Button noArabicReshapeButton = (Button) findViewById(R.id.no_arabic_reshape);

		Resources res = getResources();
		String sourceString = res.getString(R.string.font_arabic_test);

		Typeface tfBYekan = Typeface.createFromAsset(getAssets(), "fonts/byekan.ttf");
		arabicReshapeButton.setTypeface(tfBYekan);
		noArabicReshapeButton.setTypeface(tfBYekan);

		// The shaped text goes on the first button and the raw text on the second, so the button
		// tapped records which form the user picked.
		String reshaped = ArabicShaper.shapeText(sourceString);

		arabicReshapeButton.setText(reshaped);
		noArabicReshapeButton.setText(sourceString);

		arabicReshapeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// true means the shaped form was picked; commit() writes synchronously, so the
				// value is stored before the next screen starts.
				arabicReshape = true;
				editor.putBoolean("ARreShapedKey", arabicReshape);
				editor.commit();
				startActivity(new Intent(getApplicationContext(), FAFontActivity.class));
				// Removes this screen from the back stack, so pressing back on the next screen
				// does not return here.
				finish();
			}
		});

		noArabicReshapeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				arabicReshape = false;
				editor.putBoolean("ARreShapedKey", arabicReshape);
				editor.commit();
				startActivity(new Intent(getApplicationContext(), FAFontActivity.class));
				finish();
			}
		});
	}

}
