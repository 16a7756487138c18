package com.lansavio.push;

import android.content.Context;

/**
 * Stand-in for the push SDK's state holder: keeps the application context that i.a(Context) gives.
 */
public final class Lansavio {
	private static final Lansavio INSTANCE = new Lansavio();

	public Context appContext;

	private Lansavio() {
	}

	public static Lansavio getInstance() {
		return INSTANCE;
	}
}
