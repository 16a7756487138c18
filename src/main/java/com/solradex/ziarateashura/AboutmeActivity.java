/*
 * Shows an about screen with two image buttons, each logging a Flurry event before acting. One
 * opens a chooser to compose an email and the other closes the screen.
 */
package com.solradex.ziarateashura;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.flurry.android.FlurryAgent;

public class AboutmeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutme);

		ImageButton mail_button = (ImageButton) findViewById(R.id.aboutme_mail);
		ImageButton back_button = (ImageButton) findViewById(R.id.aboutme_back);

		mail_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("in AboutmeActivity user touched email btn");
				// The recipient, the subject (which ends with the versionName string resource) and
				// the body are each URL-encoded, so spaces and symbols survive inside the mailto
				// query.
				String url = "mailto:" + Uri.encode("contact@developer.example") + "?subject=" + Uri.encode("From Ashura Free " + getString(R.string.versionName))
						+ "&body=" + Uri.encode("hello and thank you for your awesome application.");
				// ACTION_SENDTO with a mailto data URI is matched only by apps that handle that
				// scheme, and the chooser asks the user to pick one each time.
				Intent i = new Intent(Intent.ACTION_SENDTO);
				i.setData(android.net.Uri.parse(url));
				startActivity(Intent.createChooser(i, "Send Email"));
			}
		});

		back_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FlurryAgent.logEvent("in AboutmeActivity user touched back btn");
				finish();
			}
		});
	}
}
