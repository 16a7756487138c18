package analytics.tracking.android.session.lifecycle;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for an analytics activity tracker: no network, so it records and sends nothing.
 */
public final class ActivityTracker {
	private static final ActivityTracker INSTANCE = new ActivityTracker();

	private ActivityTracker() {
	}

	public static ActivityTracker getInstance(Context context) {
		return INSTANCE;
	}

	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
