/*
 * Shows the verses loaded through AshooraDao in a list and plays one bundled recording, moving the
 * list along with playback. onCreate runs setupSlidingMenu, initViews, bindClickListeners and
 * restoreSettings in that order, and the last two use views that initViews finds. Listener classes
 * and PlaybackTicker read and write the package-private fields directly. mediaPlayer,
 * playbackTicker and resumePending are static, so they outlive one activity instance. setPlaying
 * starts or pauses the audio together with the once-a-second ticker, call-state listening and the
 * notification. Settings are kept in the "MyPrefs" preferences and written through the shared
 * prefsEditor.
 */
package com.solradex.ziarateashura;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solradex.ziarateashura.arabictext.FontChooserDialog;
import com.solradex.ziarateashura.arabictext.FontChooserListener;
import com.solradex.ziarateashura.arabictext.ArabicShaper;
import com.solradex.ziarateashura.arabictext.TextListAdapter;
import com.solradex.ziarateashura.cache.AshooraDao;
import com.solradex.ziarateashura.cache.DatabaseHelper;
import com.solradex.ziarateashura.cache.Verse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements FontChooserListener {
	TextView titleText;
	RelativeLayout topBar;
	ImageButton playButton, stopButton, menuButton;
	LinearLayout helpButton, developerSupportButton, bugReportButton, fontNameButton, aboutButton;
	ListView verseList;
	private List<Verse> verses;
	CheckBox autoScrollCheck, translateCheck, fontSizeCheck, nightModeCheck;
	public Typeface typeface;
	SlidingMenu slidingMenu;
	ScaleInAnimationAdapter animationAdapter;
	TextListAdapter verseAdapter;
	/**
	 * These are boxed flags. restoreSettings always assigns autoScroll, but the others stay null
	 * until their preference key exists or a listener sets them, and unboxing a null one throws
	 * NullPointerException.
	 */
	Boolean autoScroll, translateEnabled, largeFontEnabled, nightModeEnabled,
			hasSavedPosition;
	AshooraDao dao;
	/**
	 * sdkVersion is read once, when the activity is constructed, and decides whether
	 * smoothScrollToPositionFromTop is used. savedIndex is the verse index to resume from, loaded
	 * from "savedNumKey".
	 */
	int sdkVersion = Build.VERSION.SDK_INT, savedIndex;
	/**
	 * Bound to the looper of the main thread, where the activity is constructed, so playbackTicker
	 * runs on that thread and can update views.
	 */
	Handler handler = new Handler();
	/**
	 * Static and replaced on every initViews call. setPlaying and PlaybackTicker post this one
	 * shared instance, and removeCallbacks drops only posts of that same object.
	 */
	static Runnable playbackTicker;
	String timeData;
	String[] timeStamps;
	/**
	 * List position of the last long-pressed row, set by VerseLongClickListener. Row p pairs with
	 * timeStamps[p].
	 */
	int selectedIndex;
	/**
	 * Static, so the player and its position survive when the activity is recreated. initViews
	 * creates it only while it is null.
	 */
	static MediaPlayer mediaPlayer = null;
	/**
	 * Set when the activity pauses or is destroyed while audio plays, and cleared by
	 * setPlaying(false). onResume restarts playback while it is true.
	 */
	private static Boolean resumePending = false;
	PhoneStateListener phoneStateListener;
	TelephonyManager telephonyManager;
	/**
	 * Loaded from "ARreShapedKey" and "FAreShapedKey". When persianShaped is true, the labels and
	 * dialog texts go through ArabicShaper.shapeText.
	 */
	private Boolean arabicShaped = false, persianShaped = false;

	TextView autoScrollLabel, translateLabel, fontSizeLabel, fontNameLabel,
			developerLabel, bugReportLabel, helpLabel, nightModeLabel,
			categoryTitle1, categoryTitle2, categoryTitle3, aboutLabel;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * Static. onStart sets it to true and onStop sets it to false.
	 */
	static boolean isStarted = false;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		FlurryAgent.logEvent("Main Activity Back pressed");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		prefs = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		setupSlidingMenu();
		initViews();
		bindClickListeners();
		restoreSettings();
	}

	// lets the listener classes reach the private bar tint helper
	static void applyBarColorsTo(MainActivity activity, String baseColor, String textColor) {
		activity.applyBarColors(baseColor, textColor);
	}

	/**
	 * Tints the status bar with baseColor and the navigation bar with textColor. Both must be
	 * strings Color.parseColor accepts, such as "#4e9fd6", or it throws IllegalArgumentException.
	 * Callers use it only on SDK 19 and above.
	 */
	private void applyBarColors(String baseColor, String textColor) {
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		tintManager.setNavigationBarTintEnabled(true);

		int baseColorCode = Color.parseColor(baseColor);
		int textColorCode = Color.parseColor(textColor);

		tintManager.setStatusBarTintColor(baseColorCode);
		tintManager.setNavigationBarTintColor(textColorCode);
	}

	@SuppressLint("NewApi")
	private void restoreSettings() {
		// activity onboarding
		if (!prefs.contains("firstStartKey-vc6")) {
			// first run of app
			startActivity(new Intent(getApplicationContext(), FirstStart.class));
		} else {
			if (prefs.getBoolean("firstStartKey-vc6", true)) {
				startActivity(new Intent(getApplicationContext(), FirstStart.class));
			}
		}

		// Auto Scroll
		if (prefs.contains("scrollKey")) {
			// With no stored key, auto scroll is on but the check box keeps its layout state. With
			// a stored key, the box mirrors the stored value.
			autoScroll = prefs.getBoolean("scrollKey", true);
			autoScrollCheck.setChecked(autoScroll);
		} else {
			autoScroll = true;
		}

		// Translate
		if (prefs.contains("translateKey")) {
			translateEnabled = prefs.getBoolean("translateKey", false);
			translateCheck.setChecked(translateEnabled);
		}

		// Font Size
		if (prefs.contains("fontSizeKey")) {
			largeFontEnabled = prefs.getBoolean("fontSizeKey", false);
			fontSizeCheck.setChecked(largeFontEnabled);
		}

		// Font Name
		if (!prefs.contains("custom_font_key-vc6")) {
			// On first run this stores the default font with position 0, the same pair
			// onFontSelected later overwrites. It then recreates the adapter after the font is
			// stored.
			prefsEditor.putString("custom_font_key-vc6", FontChooserDialog.DEFAULT_FONT);
			prefsEditor.putInt("custom_font_key-position-vc6", 0);
			prefsEditor.commit();
			refreshVerseList();
		}
		// Night Mode
		if (prefs.contains("nightModeKey")) {
			nightModeEnabled = prefs.getBoolean("nightModeKey", false);
			// Only a stored true changes anything: the top bar and list turn black, and on SDK 19
			// and above the system bars turn black instead of the colours set in initViews.
			if (nightModeEnabled) {
				nightModeCheck.setChecked(nightModeEnabled);
				topBar.setBackgroundColor(Color.BLACK);
				verseList.setBackgroundColor(Color.BLACK);
				if (android.os.Build.VERSION.SDK_INT >= 19) {
					applyBarColors("#000000", "#000000");
				}
			}
		}

		// Arabic shaped
		if (prefs.contains("ARreShapedKey")) {
			arabicShaped = prefs.getBoolean("ARreShapedKey", false);
		}

		// Persian shaped
		if (prefs.contains("FAreShapedKey")) {
			persianShaped = prefs.getBoolean("FAreShapedKey", false);
			if (persianShaped) {
				// showMoreDialog and showResumeDialog check persianShaped separately for their own
				// texts.
				reshapeTexts();
			}
		}

		// saved index
		if (prefs.contains("SavedKey")) {
			hasSavedPosition = prefs.getBoolean("SavedKey", false);
			// showResumeDialog clears "SavedKey" as soon as it opens, so a saved verse is offered
			// once, whichever button the user presses.
			if (hasSavedPosition) {
				savedIndex = prefs.getInt("savedNumKey", 0);
				showResumeDialog();
			}
		}
	}

	/**
	 * Sets up everything that restoreSettings and the listeners depend on, in this order: call
	 * listener, bar colours, database copy and verse load, view lookup, fonts, the list adapter
	 * (which needs verses and verseList), the media player, and then the timestamps and ticker.
	 */
	private void initViews() {
		phoneStateListener = new CallStateListener(this);
		telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));

		if (Build.VERSION.SDK_INT >= 19) {
			applyBarColors("#4e9fd6", "#f0f0f0");
		}

		DatabaseHelper myDbHelper = new DatabaseHelper(MainActivity.this);

		// Only Error is caught here, so an Error thrown during the copy is ignored and startup
		// continues with loadVerses.
		try {
			myDbHelper.ensureDatabaseCopied();
		} catch (Error ioe) {
		}
		// Keeps the screen on while this window is visible, whether or not audio is playing.
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// initializing stuff
		verses = new ArrayList<Verse>();
		dao = new AshooraDao(MainActivity.this);

		// loading verses
		verses = dao.loadVerses();
		// find views
		titleText = (TextView) findViewById(R.id.title_text);
		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		playButton = (ImageButton) findViewById(R.id.action_play);
		stopButton = (ImageButton) findViewById(R.id.action_stop);
		menuButton = (ImageButton) findViewById(R.id.menu_btn);
		verseList = (ListView) findViewById(R.id.lv_text);
		helpButton = (LinearLayout) findViewById(R.id.setting_help);
		developerSupportButton = (LinearLayout) findViewById(R.id.setting_help_developer_btn);
		bugReportButton = (LinearLayout) findViewById(R.id.setting_bug_report_btn);
		aboutButton = (LinearLayout) findViewById(R.id.setting_about);
		fontNameButton = (LinearLayout) findViewById(R.id.font_name);

		// Labels
		autoScrollLabel = (TextView) findViewById(R.id.setting_text_autoScroll);
		translateLabel = (TextView) findViewById(R.id.setting_text_translate);
		fontSizeLabel = (TextView) findViewById(R.id.setting_font_size_text);
		fontNameLabel = (TextView) findViewById(R.id.setting_font_name_text);
		developerLabel = (TextView) findViewById(R.id.setting_help_developer_text);
		bugReportLabel = (TextView) findViewById(R.id.setting_bug_report_text);
		helpLabel = (TextView) findViewById(R.id.setting_help_text);
		nightModeLabel = (TextView) findViewById(R.id.setting_nightMode_text);
		categoryTitle1 = (TextView) findViewById(R.id.setting_cat_title_1);
		categoryTitle2 = (TextView) findViewById(R.id.setting_cat_title_2);
		categoryTitle3 = (TextView) findViewById(R.id.setting_cat_title_3);
		aboutLabel = (TextView) findViewById(R.id.setting_about_text);

		// checks
		autoScrollCheck = (CheckBox) findViewById(R.id.setting_autoScroll);
		translateCheck = (CheckBox) findViewById(R.id.setting_translate);
		fontSizeCheck = (CheckBox) findViewById(R.id.setting_font_size);
		nightModeCheck = (CheckBox) findViewById(R.id.setting_nightMode);

		// set fonts
		typeface = Typeface.createFromAsset(getAssets(), "fonts/byekan.ttf");
		titleText.setTypeface(typeface);
		autoScrollLabel.setTypeface(typeface);
		translateLabel.setTypeface(typeface);
		fontSizeLabel.setTypeface(typeface);
		fontNameLabel.setTypeface(typeface);
		developerLabel.setTypeface(typeface);
		bugReportLabel.setTypeface(typeface);
		helpLabel.setTypeface(typeface);
		nightModeLabel.setTypeface(typeface);
		categoryTitle1.setTypeface(typeface);
		categoryTitle2.setTypeface(typeface);
		categoryTitle3.setTypeface(typeface);
		aboutLabel.setTypeface(typeface);

		// prepare list
		setupVerseAdapter();

		// prepare media player & timestamps
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.farahmand);
		} else if (mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
		// reading timeStamps
		timeData = readAssetFile(MainActivity.this, "time.txt");
		// time.txt holds comma separated verse start times in milliseconds, in list order, then the
		// end of the last verse. Only \n is removed before splitting, e.g. "0,5200,\n9800" gives
		// ["0","5200","9800"].
		timeData = timeData.replace("\n", "");
		// Each piece must be a plain integer for Integer.parseInt. A \r left by CRLF line endings,
		// or a space, would make parsing throw.
		timeStamps = timeData.split(",");

		// ticker that follows playback and scrolls the list
		playbackTicker = new PlaybackTicker(this);
	}

	/**
	 * Builds a new TextListAdapter over verses, wraps it in a ScaleInAnimationAdapter bound to
	 * verseList, and installs it. refreshVerseList calls this again after a setting changes so the
	 * rows are rebuilt.
	 */
	private void setupVerseAdapter() {
		verseAdapter = new TextListAdapter(getApplicationContext(),
				MainActivity.this, verses);
		animationAdapter = new ScaleInAnimationAdapter(verseAdapter);
		animationAdapter.setListView(verseList);
		verseList.setAdapter(animationAdapter);
	}

	/**
	 * Attaches the settings layout as a left sliding menu with a behind offset of 30% of the
	 * display width in integer pixels, e.g. 1080 * 30 / 100 = 324. A drag anywhere on the content
	 * can move it.
	 */
	private void setupSlidingMenu() {
		int width = getWindowManager().getDefaultDisplay().getWidth();

		int behindWidth = width * 30 / 100;
		Log.i("ashura", String.valueOf(behindWidth));

		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setBehindOffset(behindWidth);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setShadowWidth(6);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setFadeEnabled(false);
		slidingMenu.setMenu(R.layout.activity_setting);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
	}

	/**
	 * Saves the first visible row, installs a fresh adapter, and then selects that row again. For
	 * example, if row 12 was at the top before a font change, it stays at the top afterwards.
	 */
	final void refreshVerseList() {
		int index = verseList.getFirstVisiblePosition();
		setupVerseAdapter();
		verseList.setSelection(index);
	}

	/**
	 * Closes the DAO until onResume reopens it, and sets resumePending if audio is still playing.
	 * Playback is not paused here; onResume's setPlaying(true) re-posts the ticker.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		dao.close();

		// remember playback so it resumes in onResume
		if (mediaPlayer.isPlaying()) {
			resumePending = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		dao.open();

		if (resumePending) {
			setPlaying(true);
		}
	}

	/**
	 * setPlaying(false) clears resumePending, so it is set again afterwards. Because the flag is
	 * static, the next instance's onResume restarts the shared player from where it paused.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mediaPlayer.isPlaying()) {
			setPlaying(false);
			resumePending = true;
		}
	}

	/*
	 * ========================================================================
	 * = Start Utils
	 * =======================================================
	 * =================================
	 */
	public int findIndexForTime(int time) {
		for (int i = 0; i < timeStamps.length; i++) {
			if (Integer.parseInt(timeStamps[i]) >= time) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Sizes the buffer from available(), fills it with a single read, and decodes it with the
	 * platform default charset. For time.txt, the "" returned on failure splits into one empty
	 * entry.
	 */
	public String readAssetFile(Context context, String filename) {
		try {

			AssetManager manager = context.getAssets();
			InputStream file = manager.open(filename);
			byte[] data = new byte[file.available()];
			file.read(data);
			file.close();
			return new String(data);
		} catch (IOException e) {
			// An asset that cannot be read gives no text.
			e.printStackTrace();
			return "";
		}

	}

	/*
	 * ========================================================================
	 * = Finish Utils
	 * =======================================================
	 * =================================
	 */

	/*
	 * ========================================================================
	 * = Start FontSelection
	 * =================================================
	 * =================================
	 */
	@Override
	public void onFontSelected(String textFont, int position) {
		prefsEditor.putString("custom_font_key-vc6", textFont);
		prefsEditor.putInt("custom_font_key-position-vc6", position);
		prefsEditor.commit();
		refreshVerseList();
	}

	/*
	 * ========================================================================
	 * = Finish FontSelection
	 * =================================================
	 * =================================
	 */

	/*
	 * ========================================================================
	 * = Start ClickHandler
	 * ==================================================
	 * =================================
	 */

	public void bindClickListeners() {
		playButton.setOnClickListener(new PlayButtonListener(this));
		stopButton.setOnClickListener(new StopButtonListener(this));
		menuButton.setOnClickListener(new MenuButtonListener(this));
		developerSupportButton.setOnClickListener(new DeveloperSupportButtonListener(this));
		helpButton.setOnClickListener(new HelpButtonListener(this));
		bugReportButton.setOnClickListener(new BugReportButtonListener(this));
		aboutButton.setOnClickListener(new AboutButtonListener(this));
		autoScrollCheck.setOnClickListener(new AutoScrollCheckListener(this));
		translateCheck.setOnClickListener(new TranslateCheckListener(this));
		fontSizeCheck.setOnClickListener(new FontSizeCheckListener(this));
		fontNameButton.setOnClickListener(new FontNameButtonListener(this));
		nightModeCheck.setOnClickListener(new NightModeCheckListener(this));
		verseList.setOnItemLongClickListener(new VerseLongClickListener(this));
	}

	/*
	 * ========================================================================
	 * = FINISH ClickHandler =============================================
	 * =================================
	 */

	public void setPlaying(Boolean status) {
		if (status) {
			mediaPlayer.start();
			// The first tick comes after one second, and the ticker then reschedules itself every
			// second. A tick still pending is dropped first, so only one chain runs.
			handler.removeCallbacks(playbackTicker);
			handler.postDelayed(playbackTicker, 1000);

			playButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.VISIBLE);

			// getSystemService can return null on devices without telephony. Listening only during
			// playback lets CallStateListener pause audio when a call rings or goes off-hook.
			if (telephonyManager != null) {
				telephonyManager.listen(phoneStateListener,
						PhoneStateListener.LISTEN_CALL_STATE);
			}

			// notify user
			Intent intent = new Intent(this, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					this);

			mBuilder.setContentIntent(pendingIntent);
			mBuilder.setSmallIcon(R.drawable.ic_launcher);
			mBuilder.setTicker("Ziarat Ashura");
			mBuilder.setAutoCancel(true);
			mBuilder.setContentTitle("Ziarat Ashura");
			mBuilder.setContentText("Sound is Playing...");

			Notification notification1 = mBuilder.build();
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(1, notification1);
		} else {
			// pause keeps the position, so the next setPlaying(true) continues from it. Clearing
			// resumePending stops onResume from restarting audio the user paused.
			mediaPlayer.pause();
			handler.removeCallbacks(playbackTicker);
			resumePending = false;

			stopButton.setVisibility(View.GONE);
			playButton.setVisibility(View.VISIBLE);

			if (telephonyManager != null) {
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			}

			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancel(1);
		}
	}

	/**
	 * Options dialog for the row in selectedIndex. Its go-to button seeks to that row and plays,
	 * and its save button stores the row as the resume point. If building the view throws, the
	 * message is shown as a toast and the dialog still opens.
	 */
	public void showMoreDialog() {
		final Dialog dialog = new Dialog(MainActivity.this, R.style.CustomDialog);
		try {
			LayoutInflater factory = getLayoutInflater();
			View alertDialogView = factory.inflate(
					R.layout.alert_listview_more, null);
			dialog.setContentView(alertDialogView);

			// find Views
			LinearLayout gotoBtn = (LinearLayout) alertDialogView
					.findViewById(R.id.dialog_goto_btn);
			LinearLayout saveBtn = (LinearLayout) alertDialogView
					.findViewById(R.id.dialog_save_btn);
			TextView titleTxt = (TextView) alertDialogView
					.findViewById(R.id.dialog_title_text);
			TextView gotoTxt = (TextView) alertDialogView
					.findViewById(R.id.dialog_goto);
			TextView saveTxt = (TextView) alertDialogView
					.findViewById(R.id.dialog_save);

			// Shapes the layout's own texts in place when persianShaped is set.
			if (persianShaped) {
				titleTxt.setText(ArabicShaper.shapeText((String) titleTxt
						.getText()));
				gotoTxt.setText(ArabicShaper.shapeText((String) gotoTxt
						.getText()));
				saveTxt.setText(ArabicShaper.shapeText((String) saveTxt
						.getText()));
			}
			// set fonts
			titleTxt.setTypeface(typeface);
			gotoTxt.setTypeface(typeface);
			saveTxt.setTypeface(typeface);

			gotoBtn.setOnClickListener(new GotoVerseButtonListener(this, dialog));

			// save btn
			saveBtn.setOnClickListener(new SaveVerseButtonListener(this, dialog));

		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.toString(),
					Toast.LENGTH_LONG).show();
		}
		dialog.show();
	}

	/**
	 * Reuses the options layout with resume texts. The go-to button accepts through
	 * ResumeButtonListener and the save button declines through NoResumeButtonListener. Setup
	 * errors are ignored, and the dialog still opens.
	 */
	@SuppressLint("NewApi")
	public void showResumeDialog() {
		final Dialog dialog = new Dialog(MainActivity.this, R.style.CustomDialog);
		try {
			LayoutInflater factory = getLayoutInflater();
			View alertDialogView = factory.inflate(
					R.layout.alert_listview_more, null);
			dialog.setContentView(alertDialogView);

			// find Views
			LinearLayout gotoBtn = (LinearLayout) alertDialogView
					.findViewById(R.id.dialog_goto_btn);
			LinearLayout saveBtn = (LinearLayout) alertDialogView
					.findViewById(R.id.dialog_save_btn);
			TextView titleTxt = (TextView) alertDialogView
					.findViewById(R.id.dialog_title_text);
			TextView gotoTxt = (TextView) alertDialogView
					.findViewById(R.id.dialog_goto);
			TextView saveTxt = (TextView) alertDialogView
					.findViewById(R.id.dialog_save);

			if (persianShaped) {
				titleTxt.setText(ArabicShaper
						.shapeText(getResources().getString(
								R.string.app_resume_title)));
				gotoTxt.setText(ArabicShaper
						.shapeText(getResources().getString(
								R.string.app_resume_accept)));
				saveTxt.setText(ArabicShaper
						.shapeText(getResources().getString(
								R.string.app_resume_deny)));
			} else {
				titleTxt.setText(getResources().getString(
						R.string.app_resume_title));
				gotoTxt.setText(getResources().getString(
						R.string.app_resume_accept));
				saveTxt.setText(
						getResources().getString(R.string.app_resume_deny));
			}
			// set fonts
			titleTxt.setTypeface(typeface);
			gotoTxt.setTypeface(typeface);
			saveTxt.setTypeface(typeface);

			// open
			gotoBtn.setOnClickListener(new ResumeButtonListener(this, dialog));

			// cancel btn
			saveBtn.setOnClickListener(new NoResumeButtonListener(this, dialog));

		} catch (Exception e) {
		}
		dialog.show();

		// Cleared right after showing, whichever button is pressed. savedIndex stays in memory for
		// ResumeButtonListener.
		hasSavedPosition = false;
		prefsEditor.putBoolean("SavedKey", hasSavedPosition);
		prefsEditor.commit();
	}

	/**
	 * Replaces the title and each menu label with ArabicShaper.shapeText of its current text.
	 * restoreSettings calls it once when "FAreShapedKey" is true.
	 */
	public void reshapeTexts() {
		titleText.setText(ArabicShaper.shapeText((String) titleText.getText()));
		autoScrollLabel.setText(ArabicShaper.shapeText((String) autoScrollLabel.getText()));
		translateLabel.setText(ArabicShaper.shapeText((String) translateLabel.getText()));
		fontSizeLabel.setText(ArabicShaper.shapeText((String) fontSizeLabel.getText()));
		fontNameLabel.setText(ArabicShaper.shapeText((String) fontNameLabel.getText()));
		developerLabel.setText(ArabicShaper.shapeText((String) developerLabel.getText()));
		bugReportLabel.setText(ArabicShaper.shapeText((String) bugReportLabel.getText()));
		helpLabel.setText(ArabicShaper.shapeText((String) helpLabel.getText()));
		nightModeLabel.setText(ArabicShaper.shapeText((String) nightModeLabel.getText()));
		categoryTitle1.setText(ArabicShaper.shapeText((String) categoryTitle1.getText()));
		categoryTitle2.setText(ArabicShaper.shapeText((String) categoryTitle2.getText()));
		categoryTitle3.setText(ArabicShaper.shapeText((String) categoryTitle3.getText()));
		aboutLabel.setText(ArabicShaper.shapeText((String) aboutLabel.getText()));
	}

	/*
	 * ========================================================================
	 * = Finish Application Setting Handler
	 * ===============================
	 * =================================
	 */

	/*
	 * ========================================================================
	 * = RESUME & PAUSE Handling
	 * ======================================================
	 * =================================
	 */

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Pairs with onSaveInstanceState. If "media_status" was true when the state was saved,
		// playback restarts in the recreated activity using the static player kept across
		// instances.
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState.getBoolean("media_status"))
			setPlaying(true);
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putBoolean("media_status", mediaPlayer.isPlaying());
	}

	/*
	 * ========================================================================
	 * = Finish RESUME & PAUSE Handling
	 * ===============================
	 * =================================
	 */

	@Override
	protected void onStart() {
		// Analytics sessions start before super.onStart and end before super.onStop, and isStarted
		// follows the started state.
		EasyTracker.getInstance(this).activityStart(this);
		FlurryAgent.onStartSession(this);
		super.onStart();
		isStarted = true;
	}

	@Override
	protected void onStop() {
		EasyTracker.getInstance(this).activityStop(this);
		FlurryAgent.onEndSession(this);
		super.onStop();
		isStarted = false;
	}
}
