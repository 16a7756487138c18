package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

/**
 * Stand-in for ExoPlayer 2's player factory, under the names the newer screen calls.
 */
public final class ExoPlayerFactory {

	private ExoPlayerFactory() {
	}

	/**
	 * A new player; the track selector and load control have nothing to choose here.
	 */
	public static SimpleExoPlayer newSimpleInstance(Context context, DefaultTrackSelector trackSelector,
			DefaultLoadControl loadControl) {
		return new SimpleExoPlayer(context);
	}
}
