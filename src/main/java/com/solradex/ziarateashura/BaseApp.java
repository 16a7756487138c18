/*
 * Runs once per process before any activity starts. It hands the context, the version name, a
 * readable device name, a fixed label and the API level to i.a(), then starts Flurry with logging
 * turned off.
 */
package com.solradex.ziarateashura;

import android.app.Application;
import android.os.Build;

import com.flurry.android.FlurryAgent;
import com.lansavio.push.i;

public class BaseApp extends Application {
	/**
	 * The manufacturer is not repeated when the model already starts with it (the check is
	 * case-sensitive); for example, manufacturer "acme" and model "X1" give "Acme X1".
	 */
	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Returns "" for null or empty input; only the first character is upper-cased and the rest is
	 * kept as is.
	 */
	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// initialize LansaVio
		i.a().a(this);
		i.a().a(getString(R.string.versionName));
		i.a().a(BaseApp.getDeviceName());
		i.a().a("bazaar");
		// Produces a string such as "API19".
		i.a().a("API" + Build.VERSION.SDK_INT);

		// initialize flurry
		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.setVersionName("bazaar"+getString(R.string.versionName));

	}
}
