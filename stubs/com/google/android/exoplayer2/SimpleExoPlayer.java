package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

/**
 * Stand-in for ExoPlayer 2's SimpleExoPlayer, under the names the newer screen calls; hands on to
 * android.media.MediaPlayer, which plays the raw resource the source names.
 */
public class SimpleExoPlayer {
	private final Context context;
	private MediaPlayer mediaPlayer;

	SimpleExoPlayer(Context context) {
		this.context = context;
	}

	/**
	 * Loads the source: its uri ends in the raw resource id.
	 */
	public void prepare(ExtractorMediaSource source) {
		mediaPlayer = MediaPlayer.create(context, Integer.parseInt(source.uri.getLastPathSegment()));
	}

	/**
	 * Plays when true, pauses when false.
	 */
	public void setPlayWhenReady(boolean playWhenReady) {
		if (playWhenReady) {
			mediaPlayer.start();
		} else if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}

	/**
	 * Whether it is playing.
	 */
	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	/**
	 * The playback position in ms.
	 */
	public long getCurrentPosition() {
		return mediaPlayer.getCurrentPosition();
	}

	/**
	 * Moves to this position in ms.
	 */
	public void seekTo(long positionMs) {
		mediaPlayer.seekTo((int) positionMs);
	}

	/**
	 * Frees the player; it is not used again.
	 */
	public void release() {
		mediaPlayer.release();
	}
}
