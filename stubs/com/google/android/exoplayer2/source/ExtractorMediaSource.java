package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Stand-in for ExoPlayer 2's ExtractorMediaSource: keeps the media's uri for the player, which
 * reads it with MediaPlayer.
 */
public class ExtractorMediaSource {
	public final Uri uri;

	/**
	 * The factory, extractors, handler and listener (any object, or null) are not used.
	 */
	public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
			Handler eventHandler, Object eventListener) {
		this.uri = uri;
	}
}
