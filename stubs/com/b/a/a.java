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
	 * Stops the running animation at its end values, so a view reused while it animated is left
	 * whole and visible; an animation started on it afterwards still runs from its start.
	 */
	public void c() {
		animator.end();
	}
}
