package com.flurry.android;

import android.content.Context;

/**
 * Stand-in for the Flurry analytics agent: no network, so it records and sends nothing.
 */
public final class FlurryAgent {

	private FlurryAgent() {
	}

	public static void logEvent(String eventId) {
	}

	public static void onStartSession(Context context) {
	}

	public static void onEndSession(Context context) {
	}

	public static void setLogEnabled(boolean enabled) {
	}

	public static void init(Context context, String apiKey) {
	}

	public static void setVersionName(String versionName) {
	}
}
