package android.support.v4.app;

import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Stand-in for the support library's FragmentPagerAdapter under its shortened name; hands on to
 * AndroidX's. Subclasses give the page in a(int) and the count in b().
 */
public abstract class w extends FragmentPagerAdapter {

	public w(r manager) {
		super(manager.manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
	}

	/**
	 * The page at this position.
	 */
	public abstract Fragment a(int position);

	/**
	 * The number of pages.
	 */
	public abstract int b();

	@Override
	public androidx.fragment.app.Fragment getItem(int position) {
		return a(position);
	}

	@Override
	public int getCount() {
		return b();
	}
}
