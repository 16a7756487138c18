package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library: a plain layer laid over the activity's content that holds
 * the menu layout and is shown or hidden on request. It does not slide and has no gestures or
 * shadow.
 */
public class SlidingMenu extends FrameLayout {
	public static final int LEFT = 0;
	public static final int TOUCHMODE_FULLSCREEN = 1;
	public static final int SLIDING_WINDOW = 0;

	/**
	 * Starts hidden.
	 */
	public SlidingMenu(Activity activity) {
		super(activity);
		setVisibility(GONE);
	}

	/**
	 * Only a left menu is drawn, so the mode changes nothing.
	 */
	public void setMode(int mode) {
	}

	/**
	 * The menu leaves this much of the content uncovered on its right.
	 */
	public void setBehindOffset(int offset) {
		setPadding(0, 0, offset, 0);
	}

	/** No shadow is drawn. */
	public void setShadowDrawable(int resId) {
	}

	/** No shadow is drawn. */
	public void setShadowWidth(int width) {
	}

	/** There are no swipe gestures. */
	public void setTouchModeAbove(int mode) {
	}

	/** The menu does not fade. */
	public void setFadeEnabled(boolean enabled) {
	}

	/**
	 * Inflates the menu layout into this layer.
	 */
	public void setMenu(int layoutRes) {
		LayoutInflater.from(getContext()).inflate(layoutRes, this, true);
	}

	/**
	 * Lays this layer over the activity's content, so the activity's findViewById finds the menu's
	 * views even while it is hidden. Call after setContentView.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Shows the menu when hidden, hides it when shown.
	 */
	public void toggle() {
		setVisibility(getVisibility() == VISIBLE ? GONE : VISIBLE);
	}
}
