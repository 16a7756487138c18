package com.solradex.ziarateashura;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the four help pages, one HelpFragment each, in a ViewPager.
 */
public class HelpActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_pager);
		ViewPager pager = (ViewPager) findViewById(R.id.help_pager);
		pager.setAdapter(new HelpPagerAdapter(this, getSupportFragmentManager()));
	}
}
