package com.b.a;

import android.animation.Animator;

/**
 * Stand-in for the animation library's Animator under its shortened name; holds an
 * android.animation.Animator.
 */
public abstract class a {
	final Animator animator;

	a(Animator animator) {
		this.animator = animator;
	}

	/**
	 * Cancels the animation.
	 */
	public void c() {
		animator.cancel();
	}
}
