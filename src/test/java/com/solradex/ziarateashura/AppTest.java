package com.solradex.ziarateashura;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Base of the app's tests: the recitation gets a length (the host has no decoder), and the static
 * player state that outlives an activity is cleared between tests, as a new process would. Row
 * animations are made instant: their delays are counted in real time, and while they run the host
 * moves its clock, so a test's clock would move by a different amount in each run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	/** Length of the bundled recitation as the host reports it, past the last verse start. */
	protected static final int DURATION_MS = 20000;

	@Before
	public void resetApp() throws Exception {
		ValueAnimator.setDurationScale(0f);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION_MS, 0));
		MainActivity.mediaPlayer = null;
		setStatic(MainActivity.class, "resumePending", false);
		setStatic(com.solradex.ziarateashura.activity.MainActivity.class, "resumeAfterPause", false);
	}

	protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	protected static SharedPreferences prefs() {
		return app().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
	}

	/** Marks the first-run screen as passed, as its start button does. */
	protected static void pastFirstRun() {
		prefs().edit().putBoolean("firstStartKey-vc6", false).commit();
	}

	protected static <T extends Activity> ActivityController<T> launch(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		idle();
		return controller;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void advance(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** How many times the task waits in the main thread's queue. */
	protected static int posted(Runnable task) {
		int count = 0;
		Message message = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
		for (; message != null; message = ReflectionHelpers.getField(message, "next")) {
			count += message.getCallback() == task ? 1 : 0;
		}
		return count;
	}

	/** The activity that the given one started last, or null. */
	protected static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
