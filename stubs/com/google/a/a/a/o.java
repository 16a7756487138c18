package com.google.a.a.a;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the analytics activity tracker under its shortened name: no network, so it
 * records and sends nothing.
 */
public final class o {
	private static final o INSTANCE = new o();

	private o() {
	}

	/**
	 * The tracker.
	 */
	public static o a(Context context) {
		return INSTANCE;
	}

	/** An activity started. */
	public void a(Activity activity) {
	}

	/** An activity stopped. */
	public void b(Activity activity) {
	}
}
