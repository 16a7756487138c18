package com.b.a;

import android.animation.ObjectAnimator;

/**
 * Stand-in for the animation library's ObjectAnimator under its shortened name; hands on to
 * android.animation.ObjectAnimator.
 */
public class q extends a {

	private q(ObjectAnimator animator) {
		super(animator);
	}

	/**
	 * Animates the named float property of target through values: ObjectAnimator.ofFloat.
	 */
	public static q a(Object target, String property, float[] values) {
		return new q(ObjectAnimator.ofFloat(target, property, values));
	}
}
