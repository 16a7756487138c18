package com.google.android.exoplayer2.c.a;

/**
 * Stand-in for ExoPlayer 2's extractors factory under its shortened name: MediaPlayer reads the
 * file itself, so the one instance a is only passed along.
 */
public final class e {
	public static final e a = new e();

	private e() {
	}
}
