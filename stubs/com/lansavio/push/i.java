package com.lansavio.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the push SDK's entry point under its shortened name: no network, so it registers
 * nothing; it keeps the application context and the device tags.
 */
public final class i {
	private static final i INSTANCE = new i();

	private final List<String> tags = new ArrayList<String>();

	private i() {
	}

	public static i a() {
		return INSTANCE;
	}

	/**
	 * Keeps the application context as Lansavio.getInstance().appContext.
	 */
	public void a(Context context) {
		Lansavio.getInstance().appContext = context.getApplicationContext();
	}

	/**
	 * Keeps a device tag.
	 */
	public void a(String tag) {
		tags.add(tag);
	}
}
