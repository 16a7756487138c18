/*
 * Covers the push broadcasts and both PushActivity screens, the root package's and the one in the
 * activity package, without fetching any page. A received message only logs; an opened one starts
 * the root screen, and that screen's extras choose a branch. The branch opens the store, opens a
 * website outside the app, or shows an address in the in-app WebView. Helpers build each screen
 * from an intent, read the WebView's last loaded address, and check that an address was opened and
 * the screen closed.
 */
package com.solradex.ziarateashura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

/** Push broadcasts and both push screens; no page is fetched (WebView is Robolectric's shadow). */
public class PushTest extends AppTest {
	private static final String STORE = "bazaar://details?id=com.solradex.ziarateashura";

	/** Starts the screen with the given extras, as key, value pairs. */
	private static <T extends Activity> T push(Class<T> type, String... extras) {
		Intent intent = new Intent(app(), type);
		// Extras go in as key, value pairs; an odd count throws on the missing value.
		for (int n = 0; n < extras.length; n += 2) {
			intent.putExtra(extras[n], extras[n + 1]);
		}
		return show(type, intent);
	}

	/** Builds the screen from the given intent, as Android does for a started one. */
	private static <T extends Activity> T show(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	private static String page(Activity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private static void assertOpensAndCloses(Activity activity, String address) {
		Intent view = started(activity);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(address, view.getDataString());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void openedMessageStartsThePushScreenInANewTaskAndAReceivedOneOnlyLogs() {
		HashMap<String, String> message = new HashMap<String, String>();
		message.put("message", "salaam");
		// The received action only logs the message under the CustomPush tag; the application
		// starts nothing.
		app().sendBroadcast(new Intent("com.lansavio.MSG_RECEIVE").putExtra("com.lansavio.MSG_RECEIVE", message));
		idle();
		assertNull(shadowOf((Application) app()).getNextStartedActivity());
		boolean logged = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CustomPush")) {
			logged |= item.msg.equals("User Received notification with Message: salaam");
		}
		assertTrue(logged);

		Intent screen = opened(message);
		assertEquals(PushActivity.class.getName(), screen.getComponent().getClassName());
		// The receiver starts the screen from the application context, where Android requires
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((screen.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void anOpenedMessageReachesItsBranchThroughTheScreenItStarts() {
		HashMap<String, String> message = new HashMap<String, String>();
		message.put("isUpdate", "1");
		// An opened message's isUpdate of 1 reaches the screen as an extra, so it opens the store
		// address and finishes.
		assertOpensAndCloses(show(PushActivity.class, opened(message)), STORE);

		message.clear();
		message.put("inAppWebsite", "1");
		message.put("website", "https://news.example/c");
		PushActivity screen = show(PushActivity.class, opened(message));
		// With inAppWebsite set to 1, the website address is loaded in place; nothing is started
		// and the screen stays open.
		assertEquals("https://news.example/c", page(screen));
		assertNull(started(screen));
		assertFalse(screen.isFinishing());
	}

	/** Sends an opened-message broadcast and returns the intent it started. */
	private static Intent opened(HashMap<String, String> message) {
		app().sendBroadcast(new Intent("com.lansavio.MSG_OPENED").putExtra("com.lansavio.MSG_OPEN", message));
		idle();
		return shadowOf((Application) app()).getNextStartedActivity();
	}

	@Test
	public void storeAndWebsiteExtrasOpenTheirAddressAndClose() {
		assertOpensAndCloses(push(PushActivity.class, "isUpdate", "1"), STORE);
		assertOpensAndCloses(push(PushActivity.class, "website", "http://news.example/a"), "http://news.example/a");
		assertOpensAndCloses(push(com.solradex.ziarateashura.activity.PushActivity.class, "isUpdate", "1"), STORE);
		assertOpensAndCloses(push(com.solradex.ziarateashura.activity.PushActivity.class, "website", "https://news.example/b"),
				"https://news.example/b");

		// An isUpdate of 0 neither opens the store nor closes the screen.
		PushActivity stays = push(PushActivity.class, "isUpdate", "0");
		assertNull(started(stays));
		assertFalse(stays.isFinishing());
	}

	@Test
	public void inAppPageIsShownOnlyForAWebAddress() {
		String rootDefault = page(push(PushActivity.class));
		assertEquals("https://news.example/c",
				page(push(PushActivity.class, "inAppWebsite", "1", "website", "https://news.example/c")));
		// The root screen loads the website only for a web address; a file: address, or no
		// address, leaves its default page.
		assertEquals(rootDefault, page(push(PushActivity.class, "inAppWebsite", "1", "website", "file:///sdcard/x.html")));
		assertEquals(rootDefault, page(push(PushActivity.class, "inAppWebsite", "1")));

		Class<com.solradex.ziarateashura.activity.PushActivity> newer = com.solradex.ziarateashura.activity.PushActivity.class;
		String newerDefault = page(push(newer));
		// The newer screen takes the address from inAppWebsite itself; an uppercase HTTP scheme is
		// accepted, and a javascript: address falls back to the default page.
		assertEquals("HTTP://news.example/d", page(push(newer, "inAppWebsite", "HTTP://news.example/d")));
		assertEquals(newerDefault, page(push(newer, "inAppWebsite", "javascript:alert(1)")));
	}

	@Test
	public void theNewerScreensWindowBarShowsHowFarThePageHasLoaded() {
		com.solradex.ziarateashura.activity.PushActivity newer = push(com.solradex.ziarateashura.activity.PushActivity.class);
		WebView web = (WebView) newer.findViewById(R.id.webView);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 50);
		int bar = Resources.getSystem().getIdentifier("progress_horizontal", "id", "android");
		// The window's progress bar runs from 0 to 10000, so 50 percent from the chrome client
		// shows as 5000.
		assertEquals(5000, ((ProgressBar) newer.getWindow().getDecorView().findViewById(bar)).getProgress());
	}

	@Test
	public void backKeyWalksTheWebHistoryFirstAndBackButtonsLeave() {
		PushActivity root = push(PushActivity.class);
		WebView web = (WebView) root.findViewById(R.id.webView);
		shadowOf(web).pushEntryToHistory(page(root));
		shadowOf(web).pushEntryToHistory("http://news.example/next");
		// With two history entries, the first back goes back in the WebView and the screen stays.
		// The second, with no history left, finishes the screen, so goBack was called only once.
		pressBack(root);
		assertEquals(page(root), web.getOriginalUrl());
		assertFalse(root.isFinishing());
		pressBack(root);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertTrue(root.isFinishing());

		root = push(PushActivity.class);
		// The root screen's back button starts MainActivity before finishing; the newer screen's
		// button only finishes.
		root.findViewById(R.id.back_btn).performClick();
		assertEquals(MainActivity.class.getName(), started(root).getComponent().getClassName());
		assertTrue(root.isFinishing());

		com.solradex.ziarateashura.activity.PushActivity newer = push(com.solradex.ziarateashura.activity.PushActivity.class);
		newer.findViewById(R.id.back_btn).performClick();
		assertNull(started(newer));
		assertTrue(newer.isFinishing());
	}
}
