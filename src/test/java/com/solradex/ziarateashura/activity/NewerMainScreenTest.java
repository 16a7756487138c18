/*
 * Drives MainActivity under Robolectric by launching it, clicking its buttons and moving the
 * clock, then checks list rows, button visibility, the posted notification and the playing flag
 * the screen saves for a restart. Before each test, frames are paused, so only run() moves
 * playback and the list's scrolling on. The helpers read state back from outside. highlighted()
 * builds each row afresh and checks its background resource, atTop() hit-tests just under the
 * list's top edge, and playing() saves the instance state.
 */
package com.solradex.ziarateashura.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.solradex.ziarateashura.AboutmeActivity;
import com.solradex.ziarateashura.AppTest;
import com.solradex.ziarateashura.HelpActivity;
import com.solradex.ziarateashura.R;
import com.solradex.ziarateashura.arabictext.FontChooserDialog;
import com.solradex.ziarateashura.arabictext.TextListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The newer main screen started on its own: its list, player, ticker, item menu, settings and call
 * handling.
 */
public class NewerMainScreenTest extends AppTest {
	/**
	 * The id the tests expect the playback notification under; each lookup in the notification
	 * manager uses it.
	 */
	private static final int NOTIFICATION_ID = 194582;

	/**
	 * Frames come at their own times, as on a device; by default each frame moves the clock on
	 * itself, so a running scroll would carry playback seconds ahead.
	 */
	@Before
	public void framesOnTheClock() {
		// This is static Robolectric state, and @Before sets it again before each test in the
		// class.
		ShadowChoreographer.setPaused(true);
	}

	@Test
	public void opensWithTheVersesTheMenuAndTheStoredSettings() {
		// commit writes synchronously, so both values are stored before the activity reads them at
		// launch.
		prefs().edit().putBoolean("nightModeKey", true).putBoolean("scrollKey", false).commit();
		MainActivity a = launch(MainActivity.class).get();

		// Six rows, the same count as the bundled database rows checked in TextCellDataSourceTest.
		assertEquals(6, a.listView.getAdapter().getCount());
		// A null convertView makes the adapter build a fresh row, so the check does not depend on
		// which rows are laid out; index 2 is the third verse.
		TextView arabic = (TextView) a.listView.getAdapter().getView(2, null, a.listView).findViewById(R.id.custom_text_arabic);
		assertTrue(arabic.getText().toString().startsWith("\u0635\u0628\u0627\u062d \u0627\u0644\u062e\u064a\u0631"));

		assertEquals(View.GONE, a.slidingMenu.getVisibility());
		assertNotNull(a.slidingMenu.findViewById(R.id.setting_help));
		// One toggle takes the menu from GONE to VISIBLE.
		a.menuButton.performClick();
		assertEquals(View.VISIBLE, a.slidingMenu.getVisibility());

		assertTrue(a.nightModeCheckBox.isChecked());
		assertEquals(Color.BLACK, ((ColorDrawable) a.listView.getBackground()).getColor());
		assertFalse(a.autoScrollCheckBox.isChecked());
		// No font was stored before launch, so the default font must have been written during
		// startup.
		assertEquals(FontChooserDialog.DEFAULT_FONT, prefs().getString("custom_font_key-vc6", null));
	}

	@Test
	public void playShowsStopAndPostsTheNotification() {
		ActivityController<MainActivity> controller = launch(MainActivity.class);
		MainActivity a = controller.get();
		a.playButton.performClick();
		// After a pause and a resume, the scroll task must be queued exactly once, not twice.
		controller.pause().resume();
		assertEquals(1, posted(MainActivity.scrollTask));

		assertEquals(View.VISIBLE, a.stopButton.getVisibility());
		assertEquals(View.GONE, a.playButton.getVisibility());
		Notification notification = notifications(a).getNotification(NOTIFICATION_ID);
		assertEquals("com.solraDex.ashura.android", notification.getChannelId());
	}

	@Test
	public void tickerFollowsTheVerseThenReturnsToTheTopAndStopsPastTheLastEnd() {
		ActivityController<MainActivity> controller = launch(MainActivity.class);
		MainActivity a = controller.get();
		a.playButton.performClick();
		run(a, 1000);
		for (int i = 0; i < a.listView.getChildCount(); i++) {
			// The alpha tolerance is zero, so any dimming of a row in the first second fails.
			assertEquals(1f, a.listView.getChildAt(i).getAlpha(), 0f);
		}

		run(a, 4800);
		assertEquals(Collections.singletonList(1), highlighted(a));
		assertEquals(1, atTop(a));

		run(a, 7000);
		assertEquals(Collections.singletonList(4), highlighted(a));
		// getChildAt takes an index among the laid-out children, so the position is offset by the
		// first visible row after scrolling.
		View row = a.listView.getChildAt(4 - a.listView.getFirstVisiblePosition());
		assertEquals(1f, row.getAlpha(), 0f);

		run(a, 3500);
		assertEquals(Collections.singletonList(5), highlighted(a));
		assertTrue(playing(controller));

		run(a, 2500);
		assertEquals(Collections.emptyList(), highlighted(a));
		assertEquals(0, atTop(a));
		assertEquals(View.VISIBLE, a.playButton.getVisibility());
		assertNull(notifications(a).getNotification(NOTIFICATION_ID));
		assertFalse(playing(controller));

		a.playButton.performClick();
		run(a, 1000);
		assertTrue(playing(controller));
		assertEquals(Collections.singletonList(0), highlighted(a));
	}

	@Test
	public void destroyingTheScreenReleasesItsPlayer() {
		ActivityController<MainActivity> controller = launch(MainActivity.class);
		// Reads the MediaPlayer behind the screen's player field through reflection, before
		// playback starts.
		MediaPlayer player = ReflectionHelpers.getField(ReflectionHelpers.getField(controller.get(), "player"), "mediaPlayer");
		controller.get().playButton.performClick();
		controller.pause().stop().destroy();
		// END is the state MediaPlayer enters once released.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
	}

	@Test
	public void withAutoScrollOffTheTickerMarksNothingButStillStopsPastTheEnd() {
		prefs().edit().putBoolean("scrollKey", false).commit();
		ActivityController<MainActivity> controller = launch(MainActivity.class);
		MainActivity a = controller.get();
		a.playButton.performClick();

		run(a, 3500);
		assertEquals(Collections.emptyList(), highlighted(a));
		assertTrue(playing(controller));

		// By 18.5 s in total, playback has stopped even though no row was ever marked.
		run(a, 15000);
		assertEquals(View.GONE, a.stopButton.getVisibility());
		assertFalse(playing(controller));
	}

	@Test
	public void stopClearsTheHighlightAndTheNotificationAsOnStopDoes() {
		ActivityController<MainActivity> controller = launch(MainActivity.class);
		MainActivity a = controller.get();
		a.playButton.performClick();
		run(a, 3500);
		assertEquals(Collections.singletonList(1), highlighted(a));

		a.stopButton.performClick();
		assertEquals(Collections.emptyList(), highlighted(a));
		assertNull(notifications(a).getNotification(NOTIFICATION_ID));
		assertFalse(playing(controller));

		a.playButton.performClick();
		assertNotNull(notifications(a).getNotification(NOTIFICATION_ID));
		// Stopping the activity must clear the notification that the second play posted.
		controller.pause().stop();
		assertNull(notifications(a).getNotification(NOTIFICATION_ID));
	}

	@Test
	public void goToInTheItemMenuSeeksToTheLongPressedVerseAndPlays() {
		MainActivity a = launch(MainActivity.class).get();
		// Moving the clock lets the list lay out its rows, so getChildAt(3) returns a view.
		run(a, 100);
		a.listView.getOnItemLongClickListener().onItemLongClick(a.listView, a.listView.getChildAt(3), 3, 3);
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(sheet.isShowing());

		sheet.findViewById(R.id.dialog_goto_btn).performClick();
		assertFalse(sheet.isShowing());
		assertEquals(View.VISIBLE, a.stopButton.getVisibility());
		// 200 ms later, row 3 is the one marked, so playback began at the pressed verse rather
		// than at the top.
		run(a, 200);
		assertEquals(Collections.singletonList(3), highlighted(a));
	}

	@Test
	public void settingsAndButtonsDoWhatTheRootScreensDo() {
		MainActivity a = launch(MainActivity.class).get();
		// The old adapter is kept, to check that toggling font size builds a new one.
		TextListAdapter before = a.textAdapter;
		a.fontSizeCheckBox.performClick();
		assertTrue(prefs().getBoolean("fontSizeKey", false));
		assertNotSame(before, a.textAdapter);

		a.fontNameButton.performClick();
		// The dialog fragment is shown through a posted transaction, so the clock moves before it
		// is looked up by its tag.
		run(a, 100);
		assertTrue(a.getSupportFragmentManager().findFragmentByTag("Dialog") instanceof FontChooserDialog);

		List<View> buttons = Arrays.<View>asList(a.helpButton, a.helpDeveloperButton, a.aboutButton);
		List<Class<?>> screens = Arrays.<Class<?>>asList(HelpActivity.class, SupportActivity.class, AboutmeActivity.class);
		// Each button is matched with the screen at the same index in the two lists.
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).performClick();
			assertEquals(screens.get(i).getName(), started(a).getComponent().getClassName());
		}
		a.bugReportButton.performClick();
		// The started intent carries the mail intent in EXTRA_INTENT, as a chooser intent does.
		Intent mail = started(a).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The support address is Uri-encoded inside the mailto URI, followed by a subject
		// parameter.
		assertTrue(mail.getDataString().startsWith("mailto:" + Uri.encode(a.getString(R.string.support_email)) + "?subject="));
	}

	@Test
	public void goingOffHookPausesPlayback() {
		ActivityController<MainActivity> controller = launch(MainActivity.class);
		MainActivity a = controller.get();
		a.playButton.performClick();
		run(a, 300);

		// Setting the call state on the shadow notifies the registered listeners; idle() then runs
		// the callbacks they posted.
		shadowOf(a.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		idle();
		assertFalse(playing(controller));
		assertEquals(View.GONE, a.stopButton.getVisibility());
		assertNull(notifications(a).getNotification(NOTIFICATION_ID));
	}

	/**
	 * Moves time on in the ticker's 100 ms steps, so the list's frames run between them. Each step
	 * lays the list out, as a device's frames do: Robolectric's paused frames move a list's smooth
	 * scroll on only in a layout pass.
	 */
	private static void run(MainActivity a, int ms) {
		// Steps are whole 100 ms, so a partial step rounds up; for example, 150 ms runs two steps,
		// 200 ms in all.
		for (int t = 0; t < ms; t += 100) {
			// The layout request comes before each step, so the frame in that step moves any
			// running smooth scroll.
			a.listView.requestLayout();
			advance(100);
		}
	}

	/** Rows whose Arabic text carries the highlight band. */
	private static List<Integer> highlighted(MainActivity a) {
		List<Integer> rows = new ArrayList<>();
		for (int i = 0; i < a.textAdapter.getCount(); i++) {
			View text = a.textAdapter.getView(i, null, a.listView).findViewById(R.id.custom_text_arabic);
			// The row is marked when its background was inflated from text_radius_bg.
			if (shadowOf(text.getBackground()).getCreatedFromResId() == R.drawable.text_radius_bg) {
				rows.add(i);
			}
		}
		return rows;
	}

	/** The row shown just under the list's top edge. */
	private static int atTop(MainActivity a) {
		// x is the middle of the list and y is 10 px down; pointToPosition returns -1 when no row
		// is there.
		return a.listView.pointToPosition(a.listView.getWidth() / 2, 10);
	}

	/** Whether the player plays, as the screen saves it for a restart. */
	private static boolean playing(ActivityController<MainActivity> controller) {
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// A missing key reads as false.
		return state.getBoolean("media_status");
	}

	private static org.robolectric.shadows.ShadowNotificationManager notifications(MainActivity a) {
		return shadowOf(a.getSystemService(NotificationManager.class));
	}
}
