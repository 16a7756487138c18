package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer 2's DefaultLoadControl: MediaPlayer does its own buffering, so it only
 * fills the factory's parameter.
 */
public class DefaultLoadControl {
}
