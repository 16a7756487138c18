/*
 * Handles an intent whose extras can send the user elsewhere or show a page inside the app. An
 * "isUpdate" extra equal to "1" opens a store details page through a custom URI scheme, and a
 * "website" extra opens that address in another app; each of these calls finish. An "inAppWebsite"
 * extra replaces the default page in the embedded WebView only if isWebUrl accepts it. A
 * WebChromeClient drives the window progress bar while pages load, and the back key steps through
 * WebView history before leaving.
 */
package com.solradex.ziarateashura.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solradex.ziarateashura.R;

public class PushActivity extends Activity {
    private WebView webView;
    ProgressBar progressBar;
    private ImageButton backButton;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);

        // Setup for status bar color
        if (VERSION.SDK_INT >= 19) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Color.parseColor("#4e9fd6"));
        }

        setContentView(R.layout.activity_push);

        // Makes Progress bar Visible
        getWindow().setFeatureInt(Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON);

        Bundle extras = getIntent().getExtras();

        // Sends to the store page for updates
        if (extras != null && getIntent().getExtras().containsKey("isUpdate")) {
            // Only the exact string "1" opens the store page.
            if (extras.getString("isUpdate").equals("1")) {
                Uri uri = Uri.parse("bazaar://details?id=com.solradex.ziarateashura");
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                finish();
            }
        }

        // Sends to a particular Website
        if (extras != null && getIntent().getExtras().containsKey("website")) {
            String website = extras.getString("website");

            Uri webpage = Uri.parse(website);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(webIntent);
            finish();
        }

        // The page shown when no valid "inAppWebsite" extra is supplied.
        String inAppWebsite = "http://apps.example/apps/ashoora/android/";
        if (extras != null && getIntent().getExtras().containsKey("inAppWebsite")) {
            String requestedWebsite = extras.getString("inAppWebsite");
            if (isWebUrl(requestedWebsite)) {
                inAppWebsite = requestedWebsite;
            }
        }

        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        backButton = (ImageButton) findViewById(R.id.back_btn);

        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);

        webView.loadUrl(inAppWebsite);

        webView.getSettings().setJavaScriptEnabled(true);

        TextView title = (TextView) findViewById(R.id.push_title);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/byekan.ttf");

        title.setTypeface(typeface);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Make the Progress Bar Work
        webView.setWebChromeClient(new WebChromeClient() {
            // WebView reports progress from 0 to 100, while the window bar uses 0 to 10000, so 45
            // becomes 4500. At 0 or 100 the bar is set to PROGRESS_END, which fills it and fades
            // it out.
            public void onProgressChanged(WebView view, int progress) {
                if (progress != 0 && progress != 100) {
                    PushActivity.this.setProgress(progress * 100);
                } else {
                    PushActivity.this.setProgress(Window.PROGRESS_END);
                }
            }
        });
    }

    private static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Controls the back press of button and goes back instead of closing the application
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key. With no history left, the default handling closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



}
