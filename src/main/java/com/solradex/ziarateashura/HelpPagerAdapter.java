/*
 * Gives a pager a fixed set of four help pages, each built by HelpFragment.newInstance with its
 * page index from 0 to 3.
 */
package com.solradex.ziarateashura;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

class HelpPagerAdapter extends FragmentPagerAdapter {
	final HelpActivity activity;

	public HelpPagerAdapter(HelpActivity activity, FragmentManager fm) {
		// With this mode only the visible page reaches the resumed state; the other pages stay
		// started.
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int i) {
		return HelpFragment.newInstance(i);
	}

	@Override
	public int getCount() {
		return 4;
	}
}
