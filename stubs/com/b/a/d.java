package com.b.a;

import android.animation.Animator;
import android.animation.AnimatorSet;

/**
 * Stand-in for the animation library's AnimatorSet under its shortened name; hands on to
 * android.animation.AnimatorSet.
 */
public class d extends a {
	private final AnimatorSet set;

	public d() {
		this(new AnimatorSet());
	}

	private d(AnimatorSet set) {
		super(set);
		this.set = set;
	}

	/**
	 * Plays these animators together.
	 */
	public void a(a[] items) {
		Animator[] animators = new Animator[items.length];
		for (int i = 0; i < items.length; i++) {
			animators[i] = items[i].animator;
		}
		set.playTogether(animators);
	}

	/**
	 * Sets the start delay in ms.
	 */
	public void b(long delay) {
		set.setStartDelay(delay);
	}

	/**
	 * Sets the duration in ms of every animator in the set.
	 */
	public void c(long duration) {
		set.setDuration(duration);
	}

	/**
	 * Starts the set.
	 */
	public void a() {
		set.start();
	}
}
