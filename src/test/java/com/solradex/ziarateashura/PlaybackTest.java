/*
 * Drives the root screen's recitation through its buttons, the phone's call state and the list's
 * long-press dialog, and checks the list and notification against the player's position. The
 * player is the static MainActivity.mediaPlayer, so it outlives every activity a test launches;
 * AppTest clears it only before each test. Positions are read against the verse starts in
 * Timestamps, three seconds apart, and the clock moves only through advance.
 */
package com.solradex.ziarateashura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** The root screen's recitation: play and stop, the list following it, verse dialogs and resume. */
public class PlaybackTest extends AppTest {

	private static MainActivity start() {
		pastFirstRun();
		return launch(MainActivity.class).get();
	}

	private static ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Whether the row shown for the given verse has its Arabic text marked. */
	private static boolean marked(ListView list, int position) {
		// ListView has children only for visible rows, so the adapter position is shifted by the
		// first visible one to find the row's child; a verse off screen has none.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		TextView arabic = (TextView) row.findViewById(R.id.custom_text_arabic);
		return shadowOf(arabic.getBackground()).getCreatedFromResId() == R.drawable.text_radius_bg;
	}

	private static Dialog longPress(ListView list, int position) {
		// Calls the listener directly with no row view and the position as id, so the handler has
		// to work from the position alone.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		idle();
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void playStartsTheRecitationWithANotificationAndStopPausesWhereItWas() {
		MainActivity activity = start();
		View play = activity.findViewById(R.id.action_play), stop = activity.findViewById(R.id.action_stop);
		play.performClick();
		MediaPlayer player = MainActivity.mediaPlayer;
		assertTrue(player.isPlaying());
		assertEquals(R.raw.farahmand, shadowOf(player).getSourceResId());
		assertEquals(View.GONE, play.getVisibility());
		assertEquals(View.VISIBLE, stop.getVisibility());
		Notification notification = notifications().getNotification(1);
		assertEquals("Ziarat Ashura", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Sound is Playing...", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		advance(2000);
		stop.performClick();
		// Read just after stop: two seconds later the position must not have moved, and play must
		// resume within 100 ms of it rather than from the start.
		int at = player.getCurrentPosition();
		assertFalse(player.isPlaying());
		assertEquals(View.VISIBLE, play.getVisibility());
		assertEquals(View.GONE, stop.getVisibility());
		assertNull(notifications().getNotification(1));

		advance(2000);
		assertEquals(at, player.getCurrentPosition());
		play.performClick();
		assertTrue(player.isPlaying());
		assertTrue(player.getCurrentPosition() - at < 100);
	}

	@Test
	public void theListScrollsToAndMarksTheVerseBeingRecitedUnlessAutoScrollIsOff() {
		MainActivity activity = start();
		ListView list = activity.verseList;
		activity.findViewById(R.id.action_play).performClick();
		// At 4500 ms the recitation is in verse 1 (3000 to 6000), so the list has scrolled that
		// verse to the top and marked it.
		advance(4500);
		assertEquals(1, list.getFirstVisiblePosition());
		assertTrue(marked(list, 1));

		// With auto-scroll off, three more seconds reach 7500 ms, in verse 2, yet the list stays
		// at row 1 while playback goes on.
		activity.findViewById(R.id.setting_autoScroll).performClick();
		advance(3000);
		assertTrue(MainActivity.mediaPlayer.isPlaying());
		assertEquals(1, list.getFirstVisiblePosition());
	}

	@Test
	public void theLastVerseIsFollowedAndPastItsEndPlaybackIsSwitchedOff() {
		MainActivity activity = start();
		activity.findViewById(R.id.action_play).performClick();
		MediaPlayer player = MainActivity.mediaPlayer;
		// 13500 plus the 2500 advanced gives 16000, inside the last verse (15000 to 18000), so row
		// 5 is at the bottom and marked while the top row is not.
		player.seekTo(13500);
		advance(2500);
		assertTrue(player.isPlaying());
		assertTrue(activity.handler.hasCallbacks(MainActivity.playbackTicker));
		assertEquals(5, activity.verseList.getLastVisiblePosition());
		assertTrue(marked(activity.verseList, 5));
		assertFalse(marked(activity.verseList, activity.verseList.getFirstVisiblePosition()));

		// Now at 19000, past the 18000 end of the last verse though the recitation runs to 20000:
		// the ticker is gone, the player is paused and the notification is cancelled.
		advance(3000);
		assertFalse(player.isPlaying());
		assertFalse(activity.handler.hasCallbacks(MainActivity.playbackTicker));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.action_play).getVisibility());
		assertNull(notifications().getNotification(1));

		// Play after that starts over: one second later the position is under 3000, in verse 0,
		// not near 19000.
		activity.findViewById(R.id.action_play).performClick();
		advance(1000);
		assertTrue(player.isPlaying());
		assertTrue(player.getCurrentPosition() < 3000);
	}

	@Test
	public void anAssetThatCannotBeReadGivesNoText() throws Exception {
		MainActivity activity = start();
		// The read runs on its own daemon thread with a ten-second wait, so a read that never
		// returns fails the test instead of stalling the run.
		FutureTask<String> read = new FutureTask<String>(() -> activity.readAssetFile(activity, "missing.txt"));
		Thread reader = new Thread(read);
		reader.setDaemon(true);
		reader.start();
		assertEquals("", read.get(10, TimeUnit.SECONDS));
	}

	@Test
	public void aRingingOrAnsweredCallPausesPlaybackAndIdleDoesNot() {
		MainActivity activity = start();
		View play = activity.findViewById(R.id.action_play);
		TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		MediaPlayer player;
		play.performClick();
		player = MainActivity.mediaPlayer;
		// An idle state leaves playback alone; a ringing call pauses it and shows play again, and
		// after play resumes, an answered (off-hook) call pauses it too.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		assertTrue(player.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		assertFalse(player.isPlaying());
		assertEquals(View.VISIBLE, play.getVisibility());

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		play.performClick();
		assertTrue(player.isPlaying());
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertFalse(player.isPlaying());
	}

	@Test
	public void longPressingAVerseOffersToPlayFromItOrSaveIt() {
		MainActivity activity = start();
		Dialog options = longPress(activity.verseList, 2);
		assertTrue(options.isShowing());
		options.findViewById(R.id.dialog_goto_btn).performClick();
		idle();
		MediaPlayer player = MainActivity.mediaPlayer;
		assertTrue(player.isPlaying());
		// Verse 2 starts at 6000 ms in Timestamps; the goto button seeks there and plays, within
		// 100 ms of that start.
		assertEquals(6000, player.getCurrentPosition(), 100);
		assertFalse(options.isShowing());

		options = longPress(activity.verseList, 4);
		options.findViewById(R.id.dialog_save_btn).performClick();
		assertTrue(prefs().getBoolean("SavedKey", false));
		assertEquals(4, prefs().getInt("savedNumKey", -1));
		assertFalse(options.isShowing());
	}

	@Test
	public void theNextStartOffersTheSavedVerseOnce() {
		pastFirstRun();
		prefs().edit().putBoolean("SavedKey", true).putInt("savedNumKey", 1).commit();
		MainActivity activity = start();
		Dialog resume = ShadowDialog.getLatestDialog();
		assertTrue(resume.isShowing());
		// Showing the dialog clears SavedKey at once, before any button is pressed, so the offer
		// is made only once.
		assertFalse(prefs().getBoolean("SavedKey", true));
		resume.findViewById(R.id.dialog_goto_btn).performClick();
		advance(1000);
		assertEquals(1, activity.verseList.getFirstVisiblePosition());
		// Verse 1 begins at 3000, and a second later the position is still exactly 3000, so this
		// button seeks and scrolls without starting playback.
		assertEquals(3000, MainActivity.mediaPlayer.getCurrentPosition());
		assertFalse(resume.isShowing());

		start();
		// SavedKey was cleared, so this start opens no dialog and the latest dialog is still the
		// first one.
		assertSame(resume, ShadowDialog.getLatestDialog());

		prefs().edit().putBoolean("SavedKey", true).putInt("savedNumKey", 2).commit();
		activity = start();
		Dialog other = ShadowDialog.getLatestDialog();
		assertNotSame(resume, other);
		// The dialog's other button moves neither the list nor the player; the 3000 is what the
		// first resume left, since the static player outlives the activities.
		other.findViewById(R.id.dialog_save_btn).performClick();
		advance(1000);
		assertFalse(other.isShowing());
		assertEquals(0, activity.verseList.getFirstVisiblePosition());
		assertEquals(3000, MainActivity.mediaPlayer.getCurrentPosition());
	}

	@Test
	public void playingGoesOnWhenTheActivityIsRecreated() {
		pastFirstRun();
		ActivityController<MainActivity> controller = launch(MainActivity.class);
		controller.get().findViewById(R.id.action_play).performClick();
		advance(2000);
		MediaPlayer player = MainActivity.mediaPlayer;
		int at = player.getCurrentPosition();

		// Recreate destroys and rebuilds the activity; the static player carries on, and the new
		// screen must show the playing state taken from it.
		controller.recreate();
		idle();
		MainActivity again = controller.get();
		assertSame(player, MainActivity.mediaPlayer);
		assertTrue(player.isPlaying());
		assertTrue(player.getCurrentPosition() >= at);
		assertEquals(View.GONE, again.findViewById(R.id.action_play).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.action_stop).getVisibility());
		assertNotNull(notifications().getNotification(1));
		// The ticker must be queued exactly once: neither recreating nor pausing and resuming may
		// leave a second copy queued.
		assertEquals(1, posted(MainActivity.playbackTicker));

		controller.pause().resume();
		assertEquals(1, posted(MainActivity.playbackTicker));
	}
}
