/*
 * Reads optional launch extras. If "isUpdate" equals "1", it opens a market details link. If
 * "website" is present without "inAppWebsite", it opens that address in an external viewer.
 * Otherwise it loads a page into the WebView with JavaScript on, using "website" only when
 * "inAppWebsite" is present and the address is http or https, and a default address in every other
 * case. A progress bar tracks loading, hardware back steps through the WebView history, and the
 * on-screen back button opens MainActivity.
 */
package com.solradex.ziarateashura;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class PushActivity extends Activity {
	private WebView webView;
	ProgressBar progressBar;
	private ImageButton backButton;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_PROGRESS);		
		super.onCreate(savedInstanceState);
		// set statusBar Color
		if (Build.VERSION.SDK_INT >= 19) { //19 = Kitkat
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintColor(Color.parseColor("#4e9fd6"));
		}

		setContentView(R.layout.activity_push);		

		// Turns on the progress indicator requested above.
		getWindow().setFeatureInt( Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);
		Intent intent;
		Bundle bundle;
		String website;

		bundle = getIntent().getExtras();
		if (bundle != null && getIntent().getExtras().containsKey("isUpdate")) {
			// Any other value falls through to the website checks below.
			if (bundle.getString("isUpdate").equals("1")) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=com.solradex.ziarateashura"));
				startActivity(intent);
				finish();
			}
		}

		bundle = getIntent().getExtras();
		// A "website" without "inAppWebsite" opens in the browser; with it, it is shown below.
		if (bundle != null && getIntent().getExtras().containsKey("website")
				&& !bundle.containsKey("inAppWebsite")) {
			website = bundle.getString("website");
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
			startActivity(intent);
			finish(); // close this activity
		}

		bundle = getIntent().getExtras();
		// In-app display needs both keys and a URL that passes isWebUrl; for example, a "file:"
		// address is replaced by the default page.
		if (bundle != null && getIntent().getExtras().containsKey("inAppWebsite")
				&& isWebUrl(bundle.getString("website")))
			website = bundle.getString("website");
		else
			website = "http://developer.example/apps/ashoora/android/";

		webView = (WebView) findViewById(R.id.webView);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		backButton = (ImageButton) findViewById(R.id.back_btn);
		webView.loadUrl(website);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		final TextView title = (TextView) findViewById(R.id.push_title);
		Typeface tfBYekan = Typeface.createFromAsset(getAssets(), "fonts/byekan.ttf");
		title.setTypeface(tfBYekan);

		// Unlike the hardware back key, this button ignores the WebView history.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), MainActivity.class));
				finish();
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int progress) {
				progressBar.setProgress(progress * 100);
				// Once loading reaches 100 the bar is removed from the layout, and nothing here
				// makes it visible again.
				if (progress == 100) {
					progressBar.setVisibility(View.GONE);
				}
			}
		});       
	}

	/**
	 * Only http and https pass, in any letter case; null input, or a string such as "example/page"
	 * whose parsed scheme is null, returns false.
	 */
	private static boolean isWebUrl(String url) {
		if (url == null) {
			return false;
		}
		String scheme = Uri.parse(url).getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the WebView history; the default handling runs only when there is no
		// page to go back to.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
