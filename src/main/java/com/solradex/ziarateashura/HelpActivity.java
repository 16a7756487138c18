package com.solradex.ziarateashura;

import android.os.Bundle;
import android.support.v7.a.l;

import androidx.viewpager.widget.ViewPager;

/**
 * Shows the four help pages, one HelpFragment each, in a ViewPager.
 */
public class HelpActivity extends l {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_pager);
		ViewPager pager = (ViewPager) findViewById(R.id.help_pager);
		pager.setAdapter(new HelpPagerAdapter(this, f()));
	}
}
