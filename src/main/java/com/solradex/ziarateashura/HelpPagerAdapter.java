package com.solradex.ziarateashura;

import android.support.v4.app.Fragment;
import android.support.v4.app.r;
import android.support.v4.app.w;

class HelpPagerAdapter extends w {
	final HelpActivity activity;

	public HelpPagerAdapter(HelpActivity activity, r fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment a(int i) {
		// Each index gets a new HelpFragment built from that index.
		return HelpFragment.newInstance(i);
	}

	@Override
	public int b() {
		// Fixed at 4, whatever the activity holds.
		return 4;
	}
}
