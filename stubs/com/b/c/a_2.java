package com.b.c;

import android.view.View;

/**
 * Stand-in for the animation library's view helper under its shortened name; hands on to View.
 */
public final class a_2 {

	private a_2() {
	}

	/**
	 * Sets the view's alpha.
	 */
	public static void a(View view, float alpha) {
		view.setAlpha(alpha);
	}
}
