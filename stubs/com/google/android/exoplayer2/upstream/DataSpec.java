package com.google.android.exoplayer2.upstream;

import android.net.Uri;

/**
 * Stand-in for ExoPlayer 2's DataSpec: the uri of the data to read.
 */
public class DataSpec {
	public final Uri uri;

	public DataSpec(Uri uri) {
		this.uri = uri;
	}
}
