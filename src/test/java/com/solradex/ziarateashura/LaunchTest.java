/*
 * Checks the cold start from the launcher intent, which must resolve to the root MainActivity. Its
 * verse list holds six rows, each with Arabic and Persian text. With no first-run flag stored, the
 * activity goes on to the first-run screen.
 */
package com.solradex.ziarateashura;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

	@Test
	public void firstLaunchShowsEveryVerseAndStartsTheFirstRunScreen() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		idle();

		ListView list = (ListView) activity.findViewById(R.id.lv_text);
		// Six rows, one per verse start in Timestamps.POSITIONS; the seventh value there is where
		// the last verse ends, not a row.
		assertEquals(6, list.getAdapter().getCount());
		android.view.View row = list.getAdapter().getView(2, null, list);
		assertEquals("\u0635\u0628\u0627\u062d \u0627\u0644\u062e\u064a\u0631 \u064a\u0627 \u0623\u0635\u062f\u0642\u0627\u0626\u064a\uFD3F\u0663\uFD3E",
				((TextView) row.findViewById(R.id.custom_text_arabic)).getText().toString());
		assertEquals("\u0635\u0628\u062d \u0628\u062e\u06cc\u0631 \u0627\u06cc \u062f\u0648\u0633\u062a\u0627\u0646 \u0645\u0646",
				((TextView) row.findViewById(R.id.custom_text_persian)).getText().toString());

		// Nothing marked the first run as passed here, so FirstStart is started.
		assertEquals(FirstStart.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
