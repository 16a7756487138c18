package android.support.v4.app;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for the support library's FragmentManager under its shortened name; holds AndroidX's.
 */
public class r {
	public final FragmentManager manager;

	public r(FragmentManager manager) {
		this.manager = manager;
	}
}
