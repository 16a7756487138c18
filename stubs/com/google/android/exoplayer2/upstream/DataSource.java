package com.google.android.exoplayer2.upstream;

/**
 * Stand-in for ExoPlayer 2's DataSource.
 */
public interface DataSource {

	/**
	 * Makes data sources.
	 */
	interface Factory {
		DataSource createDataSource();
	}
}
