package com.google.android.exoplayer2.trackselection;

/**
 * Stand-in for ExoPlayer 2's DefaultTrackSelector: a raw resource has one track, so it only fills
 * the factory's parameter.
 */
public class DefaultTrackSelector {
}
