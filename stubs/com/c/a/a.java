package com.c.a;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Stand-in for the system bar tint manager under its shortened name; hands on to
 * SystemBarTintManager.
 */
public class a extends SystemBarTintManager {

	public a(Activity activity) {
		super(activity);
	}

	/** Enables the status bar tint. */
	public void a(boolean enabled) {
		setStatusBarTintEnabled(enabled);
	}

	/** Enables the navigation bar tint. */
	public void b(boolean enabled) {
		setNavigationBarTintEnabled(enabled);
	}

	/** Sets the status bar tint colour. */
	public void a(int color) {
		setStatusBarTintColor(color);
	}

	/** Sets the navigation bar tint colour. */
	public void b(int color) {
		setNavigationBarTintColor(color);
	}
}
