package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;

/**
 * Stand-in for ExoPlayer 2's RawResourceDataSource: names a raw resource by a
 * "rawresource:///<id>" uri.
 */
public class RawResourceDataSource implements DataSource {

	/**
	 * Thrown when a uri names no raw resource.
	 */
	public static class RawResourceDataSourceException extends IOException {
		public RawResourceDataSourceException(Throwable cause) {
			super(cause);
		}
	}

	private final Context context;
	private Uri uri;

	public RawResourceDataSource(Context context) {
		this.context = context;
	}

	/**
	 * The uri of this raw resource, e.g. "rawresource:///2131623936".
	 */
	public static Uri buildRawResourceUri(int rawResourceId) {
		return Uri.parse("rawresource:///" + rawResourceId);
	}

	/**
	 * Checks that the spec names one of this app's resources; getUri() then gives its uri.
	 */
	public void open(DataSpec dataSpec) throws RawResourceDataSourceException {
		try {
			context.getResources().getResourceName(Integer.parseInt(dataSpec.uri.getLastPathSegment()));
		} catch (RuntimeException e) {
			throw new RawResourceDataSourceException(e);
		}
		uri = dataSpec.uri;
	}

	/**
	 * The opened uri, or null before open.
	 */
	public Uri getUri() {
		return uri;
	}
}
