package com.google.android.exoplayer2.extractor;

/**
 * Stand-in for ExoPlayer 2's DefaultExtractorsFactory: MediaPlayer reads the file itself, so it
 * is only passed along.
 */
public final class DefaultExtractorsFactory {
}
