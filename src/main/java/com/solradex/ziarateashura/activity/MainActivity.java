/*
 * Shows the verse list loaded from a local database next to a bundled audio recitation, and keeps
 * the list in step with playback. onCreate runs setupSlidingMenu, initViews, setupListeners and
 * loadPreferences in that order, because later steps use the views, player and polling task that
 * earlier ones create. Most playback changes go through setPlaying, which starts or stops the
 * player, the 100 ms polling loop, the call-state listener and the status notification together.
 * While the loop runs, indexForPosition turns the player position into a row through the
 * Timestamps list. Each settings toggle writes SharedPreferences and then rebuilds the list
 * adapter without losing the scroll position.
 */
package com.solradex.ziarateashura.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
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
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.nhaarman.listviewanimations.swinginadapters.prepared.ScaleInAnimationAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.solradex.ziarateashura.AboutmeActivity;
import com.solradex.ziarateashura.BaseApp;
import com.solradex.ziarateashura.HelpActivity;
import com.solradex.ziarateashura.R;
import com.solradex.ziarateashura.arabictext.ArabicShaper;
import com.solradex.ziarateashura.arabictext.FontChooserDialog;
import com.solradex.ziarateashura.arabictext.FontChooserListener;
import com.solradex.ziarateashura.arabictext.TextListAdapter;
import com.solradex.ziarateashura.cache.AshooraDao;
import com.solradex.ziarateashura.cache.DatabaseHelper;
import com.solradex.ziarateashura.cache.Verse;
import com.solradex.ziarateashura.model.Timestamps;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements FontChooserListener {
    /**
     * True between onStart and onStop. Being static, it is shared by every instance of the
     * activity.
     */
    static boolean started = false;
    /**
     * The polling Runnable that initViews assigns and setPlaying posts or removes. It is static,
     * so each new instance replaces the task an older instance stored here.
     */
    static Runnable scrollTask;
    TextView helpDeveloperText;
    TextView bugReportText;
    TextView helpText;
    TextView nightModeText;
    TextView categoryTitle1;
    TextView categoryTitle2;
    TextView categoryTitle3;
    TextView aboutText;
    CheckBox autoScrollCheckBox;
    CheckBox translateCheckBox;
    CheckBox fontSizeCheckBox;
    CheckBox nightModeCheckBox;
    RelativeLayout topBar;
    ImageButton playButton;
    ImageButton stopButton;
    ImageButton menuButton;
    LinearLayout helpDeveloperButton;
    LinearLayout bugReportButton;
    LinearLayout helpButton;
    LinearLayout aboutButton;
    LinearLayout fontNameButton;
    public Typeface typeface;
    SlidingMenu slidingMenu;
    /**
     * Start offsets of the rows in player milliseconds, compared against getCurrentPosition. The
     * scan in indexForPosition relies on them being in ascending order.
     */
    List<Integer> timestamps;
    /**
     * Row of the last long-press, read later by the seek button in the bottom sheet.
     */
    int selectedIndex;
    TextListAdapter textAdapter;
    ScaleInAnimationAdapter listAdapter;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    TelephonyManager telephonyManager;
    PhoneStateListener phoneStateListener;
    /**
     * Static, so it outlives a recreated instance. onPause and onDestroy set it while audio plays,
     * onResume restarts playback when it is set, and setPlaying(false) clears it.
     */
    private static Boolean resumeAfterPause = false;
    /**
     * Built while the activity is constructed on the main thread, so scrollTask runs on that
     * thread and can touch the list view.
     */
    private Handler handler = new Handler();
    private SimpleExoPlayer player;
    private Boolean shapeEnabled = false;
    /**
     * These stay null until loadPreferences runs. Only autoScrollEnabled is set on both branches
     * there, and scrollTask unboxes it on every tick.
     */
    private Boolean autoScrollEnabled;
    private Boolean translateEnabled;
    private Boolean fontSizeEnabled;
    private Boolean nightModeEnabled;
    private Boolean hasSavedPosition;
    private int savedPositionNum;
    /**
     * Can be null, so every use below checks it first.
     */
    private NotificationManager notificationManager;
    private List<Verse> verses;
    TextView titleText;
    TextView autoScrollText;
    TextView translateText;
    TextView fontSizeText;
    TextView fontNameText;
    ListView listView;

    /**
     * Both arguments go through Color.parseColor, so each must be a form it accepts such as
     * "#RRGGBB"; anything else throws IllegalArgumentException. The first colour tints the status
     * bar and the second the navigation bar.
     */
    private void setStatusBarColors(String statusBarColor, String contentColor) {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        // enable navigation bar tint
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintColor(Color.parseColor(statusBarColor));
        tintManager.setNavigationBarTintColor(Color.parseColor(contentColor));
    }

    private void initViews() {
        // Going off-hook (a call answered or dialled) stops playback. setPlaying registers this
        // listener only while audio plays.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    setPlaying(false);
                }
            }
        };
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // Bar tinting is applied only on API 19 and above, here and at every other call of
        // setStatusBarColors.
        if (VERSION.SDK_INT >= 19) {
            setStatusBarColors("#4e9fd6", "#f0f0f0");
        }
        // to prevent turning off the screen
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // get all verses from DB
        verses = new ArrayList<>();
        // Copies the bundled database when needed, then loads every verse row in _id order.
        new DatabaseHelper(this).ensureDatabaseCopied();
        verses = new AshooraDao(this).loadVerses();
        titleText = findViewById(R.id.title_text);
        topBar = findViewById(R.id.top_bar);
        playButton = findViewById(R.id.action_play);
        stopButton = findViewById(R.id.action_stop);
        menuButton = findViewById(R.id.menu_btn);
        listView = findViewById(R.id.lv_text);
        helpButton = (LinearLayout) findViewById(R.id.setting_help);
        helpDeveloperButton = (LinearLayout) findViewById(R.id.setting_help_developer_btn);
        bugReportButton = (LinearLayout) findViewById(R.id.setting_bug_report_btn);
        aboutButton = (LinearLayout) findViewById(R.id.setting_about);
        fontNameButton = (LinearLayout) findViewById(R.id.font_name);
        autoScrollText = (TextView) findViewById(R.id.setting_text_autoScroll);
        translateText = (TextView) findViewById(R.id.setting_text_translate);
        fontSizeText = (TextView) findViewById(R.id.setting_font_size_text);
        fontNameText = (TextView) findViewById(R.id.setting_font_name_text);
        helpDeveloperText = (TextView) findViewById(R.id.setting_help_developer_text);
        bugReportText = (TextView) findViewById(R.id.setting_bug_report_text);
        helpText = (TextView) findViewById(R.id.setting_help_text);
        nightModeText = (TextView) findViewById(R.id.setting_nightMode_text);
        categoryTitle1 = (TextView) findViewById(R.id.setting_cat_title_1);
        categoryTitle2 = (TextView) findViewById(R.id.setting_cat_title_2);
        categoryTitle3 = (TextView) findViewById(R.id.setting_cat_title_3);
        aboutText = (TextView) findViewById(R.id.setting_about_text);
        autoScrollCheckBox = (CheckBox) findViewById(R.id.setting_autoScroll);
        translateCheckBox = (CheckBox) findViewById(R.id.setting_translate);
        fontSizeCheckBox = (CheckBox) findViewById(R.id.setting_font_size);
        nightModeCheckBox = (CheckBox) findViewById(R.id.setting_nightMode);



        // assign typeface
        typeface = Typeface.createFromAsset(getAssets(), "fonts/byekan.ttf");
        // The same asset font is set on the title and on each settings label found above.
        titleText.setTypeface(typeface);
        autoScrollText.setTypeface(typeface);
        translateText.setTypeface(typeface);
        fontSizeText.setTypeface(typeface);
        fontNameText.setTypeface(typeface);
        helpDeveloperText.setTypeface(typeface);
        bugReportText.setTypeface(typeface);
        helpText.setTypeface(typeface);
        nightModeText.setTypeface(typeface);
        categoryTitle1.setTypeface(typeface);
        categoryTitle2.setTypeface(typeface);
        categoryTitle3.setTypeface(typeface);
        aboutText.setTypeface(typeface);

        // set text data
        setupAdapter();
        // The player is null on the first pass, so this block builds it once per instance from the
        // raw audio resource.
        if (player == null) {
            player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), new DefaultLoadControl());
            DataSpec dataSpec = new DataSpec(RawResourceDataSource.buildRawResourceUri(R.raw.farahmand));
            RawResourceDataSource source = new RawResourceDataSource(this);
            // The source is opened here so that getUri below returns the resolved resource URI. If
            // opening fails, the exception is only printed.
            try {
                source.open(dataSpec);
            } catch (RawResourceDataSource.RawResourceDataSourceException e) {
                e.printStackTrace();
            }

            // The factory hands back the same source instance that was opened above each time it
            // is asked, not a fresh one.
            DataSource.Factory factory = () -> source;
            ExtractorMediaSource audioSource = new ExtractorMediaSource(source.getUri(),
                factory, new DefaultExtractorsFactory(), null, null);
            // The audio is prepared but left paused until setPlaying(true) is called.
            player.prepare(audioSource);
            player.setPlayWhenReady(false);
        }

        timestamps = Timestamps.POSITIONS;
        // Polls playback every 100 ms. The verse index is one less than indexForPosition, so a 0
        // from that method becomes -1. That ends the loop, scrolls back to the top, switches
        // playback off and rewinds it. If the lookup throws, currentIndex stays 0 and polling
        // continues.
        scrollTask = () -> {
            int currentIndex = 0;
            try {
                currentIndex = indexForPosition((int)player.getCurrentPosition()) - 1;
                // With auto-scroll off, the position is still polled so the end of the track is
                // still detected, but the list neither scrolls nor highlights.
                if (autoScrollEnabled && currentIndex > -1) {
                    listView.refreshDrawableState();
                    // Moves the current row to the top of the list over 500 ms; highlight then
                    // marks that row in the adapter.
                    listView.smoothScrollToPositionFromTop(currentIndex, 0, 500);
                    textAdapter.highlight(currentIndex);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (currentIndex > -1) {
                handler.postDelayed(scrollTask, 100);
            } else {
                listView.smoothScrollToPositionFromTop(0, 0, 500);
                setPlaying(false);
                pausePlayer();
                player.seekTo(0);
            }
        };
    }

    /**
     * Building a new adapter puts the list back at the top, so the first visible row is saved
     * first and selected again afterwards.
     */
    private void reloadListKeepPosition() {
        int index = listView.getFirstVisiblePosition();
        setupAdapter();
        listView.setSelection(index);
    }

    /**
     * Only pauses the player. Unlike setPlaying(false), it leaves the buttons, the polling loop,
     * the call listener and the notification unchanged.
     */
    private void pausePlayer() {
        player.setPlayWhenReady(false);
    }

    /**
     * setChecked does not fire the OnClickListeners set in setupListeners, so restoring the
     * checkboxes here writes nothing back to preferences.
     */
    @SuppressLint("NewApi")
    private void loadPreferences() {
        // load auto scroll preference if exists
        if (prefs.contains("scrollKey")) {
            autoScrollEnabled = prefs.getBoolean("scrollKey", true);
            autoScrollCheckBox.setChecked(autoScrollEnabled);
        } else {
            autoScrollEnabled = true;
        }

        // load translate preference if exists
        if (prefs.contains("translateKey")) {
            translateEnabled = prefs.getBoolean("translateKey", false);
            translateCheckBox.setChecked(translateEnabled);
        }

        // load font size preference if exists
        if (prefs.contains("fontSizeKey")) {
            fontSizeEnabled = prefs.getBoolean("fontSizeKey", false);
            fontSizeCheckBox.setChecked(fontSizeEnabled);
        }

        // load custom font preference
        if (!prefs.contains("custom_font_key-vc6")) {
            prefsEditor.putString("custom_font_key-vc6", FontChooserDialog.DEFAULT_FONT);
            prefsEditor.putInt("custom_font_key-position-vc6", 0);
            prefsEditor.commit();
            reloadListKeepPosition();
        }

        // load night mode preference if exists
        if (prefs.contains("nightModeKey")) {
            nightModeEnabled = prefs.getBoolean("nightModeKey", false);
            if (nightModeEnabled) {
                nightModeCheckBox.setChecked(true);

                topBar.setBackgroundColor(Color.BLACK);

                listView.setBackgroundColor(Color.BLACK);

                if (VERSION.SDK_INT >= 19) {
                    setStatusBarColors("#000000", "#000000");
                }
            }
        }

        // load shaped text preference if exists
        if (prefs.contains("FAreShapedKey")) {
            shapeEnabled = prefs.getBoolean("FAreShapedKey", false);
            if (shapeEnabled) {
                shapeAllTexts();
            }
        }

        // load saved position preference if exists
        if (prefs.contains("SavedKey")) {
            hasSavedPosition = prefs.getBoolean("SavedKey", false);
            if (hasSavedPosition) {
                savedPositionNum = prefs.getInt("savedNumKey", 0);
            }
        }

    }

    /**
     * The animation wrapper is given the list it animates. textAdapter is kept in its own field
     * because scrollTask and setPlaying call highlight and clearHighlight on it directly.
     */
    private void setupAdapter() {
        // populate list views via adapter
        textAdapter = new TextListAdapter(this, this, verses);
        listAdapter = new ScaleInAnimationAdapter(textAdapter);
        listAdapter.setListView(listView);
        listView.setAdapter(listAdapter);
    }

    /**
     * The behind offset is 30% of the screen width, which is the part of the content left visible,
     * so the menu fills the other 70%; for example, on a 1080 px screen the offset is 324 px and
     * the menu 756 px. The settings views that initViews looks up come from the menu layout set
     * here, which is why onCreate calls this first.
     */
    private void setupSlidingMenu() {
        int width = getWindowManager().getDefaultDisplay().getWidth();
        width = width * 30 / 100;
        // configure the SlidingMenu
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setBehindOffset(width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setShadowWidth(6);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        slidingMenu.setFadeEnabled(false);
        slidingMenu.setMenu(R.layout.activity_setting);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
    }

    /**
     * Each handler logs an analytics event before acting. The checkbox handlers read isChecked
     * after the click has already toggled it, copy that value into the matching field and into
     * preferences, and then rebuild the list.
     */
    public void setupListeners() {
        playButton.setOnClickListener(view -> {
            FlurryAgent.logEvent("play");
            setPlaying(true);
        });
        stopButton.setOnClickListener(view -> {
            FlurryAgent.logEvent("pause");
            setPlaying(false);
        });
        menuButton.setOnClickListener(view -> {
            FlurryAgent.logEvent("menu btn form top left");
            slidingMenu.toggle();
        });
        helpDeveloperButton.setOnClickListener(view -> {
            FlurryAgent.logEvent("developer support btn");
            startActivity(new Intent(getApplicationContext(), SupportActivity.class));
        });
        helpButton.setOnClickListener(view -> {
            FlurryAgent.logEvent("help btn");
            startActivity(new Intent(getApplicationContext(), HelpActivity.class));
        });
        bugReportButton.setOnClickListener(view -> {
            FlurryAgent.logEvent("send bug btn");
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto URI limits the chooser to email apps. The subject and
            // body are URI-encoded and carry the SDK level, and the body also carries the device
            // name.
            intent.setData(Uri.parse("mailto:" + Uri.encode(getString(R.string.support_email))
                + "?subject=" + Uri.encode("Bug Report - From Ashura Free 3.6.0 on " + VERSION.SDK_INT)
                + "&body=" + Uri.encode("\u0645\u0634\u06a9\u0644 \u062e\u0648\u062f \u0631\u0627 \u0627\u06cc\u0646\u062c\u0627 \u0628\u0646\u0648\u06cc\u0633\u06cc\u062f\n\n" + "My device is: " + BaseApp.getDeviceName() + " API " + VERSION.SDK_INT)));
            startActivity(Intent.createChooser(intent, "Send Email"));
        });
        aboutButton.setOnClickListener(view -> {
            FlurryAgent.logEvent("about me btn");
            startActivity(new Intent(getApplicationContext(), AboutmeActivity.class));
        });
        autoScrollCheckBox.setOnClickListener(view -> {
            FlurryAgent.logEvent("auto scroll btn");
            if (!autoScrollCheckBox.isChecked()) {
                autoScrollEnabled = false;
                prefsEditor.putBoolean("scrollKey", false);
                prefsEditor.commit();
            } else {
                autoScrollEnabled = true;
                prefsEditor.putBoolean("scrollKey", true);
                prefsEditor.commit();
            }
            reloadListKeepPosition();
        });
        translateCheckBox.setOnClickListener(view -> {
            FlurryAgent.logEvent("active/deactive translate btn");
            if (!translateCheckBox.isChecked()) {
                translateEnabled = false;
                prefsEditor.putBoolean("translateKey", false);
                prefsEditor.commit();
            } else {
                translateEnabled = true;
                prefsEditor.putBoolean("translateKey", true);
                prefsEditor.commit();
            }
            reloadListKeepPosition();
        });
        fontSizeCheckBox.setOnClickListener(view -> {
            FlurryAgent.logEvent("font size btn");
            if (!fontSizeCheckBox.isChecked()) {
                fontSizeEnabled = false;
                prefsEditor.putBoolean("fontSizeKey", false);
                prefsEditor.commit();
            } else {
                fontSizeEnabled = true;
                prefsEditor.putBoolean("fontSizeKey", true);
                prefsEditor.commit();
            }
            reloadListKeepPosition();
        });
        fontNameButton.setOnClickListener(view -> {
            FlurryAgent.logEvent("custom font btn");
            // The dialog opens at the stored list position, and the choice comes back through
            // onFontSelected.
            FontChooserDialog fontDialog = FontChooserDialog.newInstance(prefs.getInt("custom_font_key-position-vc6", 0));
            fontDialog.show(getSupportFragmentManager(), "Dialog");
        });
        nightModeCheckBox.setOnClickListener(view -> {
            FlurryAgent.logEvent("night mode btn");
            if (!nightModeCheckBox.isChecked()) {
                nightModeEnabled = false;
                prefsEditor.putBoolean("nightModeKey", false);
                prefsEditor.commit();
                // Turning night mode off restores the same colours that initViews sets at startup.
                listView.setBackgroundColor(Color.parseColor("#f0f0f0"));
                topBar.setBackgroundColor(Color.parseColor("#4e9fd6"));
                if (VERSION.SDK_INT >= 19) {
                    setStatusBarColors("#4e9fd6", "#f0f0f0");
                }
            } else {
                nightModeEnabled = true;
                prefsEditor.putBoolean("nightModeKey", true);
                prefsEditor.commit();
                listView.setBackgroundColor(Color.BLACK);
                topBar.setBackgroundColor(Color.BLACK);
                if (VERSION.SDK_INT >= 19) {
                    setStatusBarColors("#000000", "#000000");
                }
            }
            reloadListKeepPosition();
        });
        // Returning true consumes the long-press, so no item click follows it.
        listView.setOnItemLongClickListener((adapterView, view, i, l) -> {
            FlurryAgent.logEvent("long click on faraaz " + String.valueOf(i));
            selectedIndex = i;
            showItemMenu();
            return true;
        });
    }

    /**
     * Any exception while building the sheet is shown as a toast, and the sheet is shown either
     * way.
     */
    public void showItemMenu() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        try {
            @SuppressLint("InflateParams") final View view = getLayoutInflater().inflate(R.layout.alert_listview_more, null, false);

            // we replace view here for inflated view
            bottomSheetDialog.setContentView(view);

            LinearLayout gotoBtn = view.findViewById(R.id.dialog_goto_btn);
            TextView gotoText = view.findViewById(R.id.dialog_goto);
            // Shaped only when shaping is on, matching what shapeAllTexts does for the settings
            // labels.
            if (shapeEnabled) {
                gotoText.setText(ArabicShaper.shapeText((String) gotoText.getText()));
            }

            gotoText.setTypeface(typeface);

            gotoBtn.setOnClickListener(arg0 -> {
                FlurryAgent.logEvent("seek to specific faraz #" + String.valueOf(selectedIndex));
                // Seeks to the timestamp at the same index as the long-pressed row: entry r is where
                // row r starts.
                player.seekTo(timestamps.get(selectedIndex));
                // Restarts playback and the polling loop, so the highlight moves straight to the
                // chosen row.
                setPlaying(true);
                bottomSheetDialog.dismiss();
            });
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }
        bottomSheetDialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FlurryAgent.logEvent("Main Activity Back pressed");
    }

    /**
     * Preferences are opened before the setup calls because both the listeners and loadPreferences
     * write through prefsEditor.
     */
    @Override
    @SuppressLint("CommitPrefEdits")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();

        setupSlidingMenu();
        initViews();
        setupListeners();
        loadPreferences();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Playback is stopped before release, and the resume flag is set so that the next
        // instance's onResume starts playing again. 194582 is the notification id that setPlaying
        // posts.
        if (player.isPlaying()) {
            setPlaying(false);
            resumeAfterPause = true;
        }
        player.release();

        if (notificationManager != null) {
            notificationManager.cancel(194582);
            notificationManager.cancelAll();
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only records the state: audio keeps playing while the activity is paused, and onResume
        // calls setPlaying(true) to restore the buttons and the polling loop.
        if (player.isPlaying()) {
            resumeAfterPause = true;
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the flag that onSaveInstanceState stores, so playback restarts after the activity
        // is recreated.
        if (savedInstanceState.getBoolean("media_status")) {
            setPlaying(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumeAfterPause) {
            setPlaying(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("media_status", player.isPlaying());
    }

    @Override
    protected void onStart() {
        // Both analytics sessions start before super.onStart and end in onStop.
        EasyTracker.getInstance(this).activityStart(this);
        FlurryAgent.onStartSession(this);
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        EasyTracker.getInstance(this).activityStop(this);
        FlurryAgent.onEndSession(this);
        // Removes the playing notification whenever the activity stops, even if audio goes on.
        if (notificationManager != null) {
            notificationManager.cancel(194582);
            notificationManager.cancelAll();
        }

        started = false;
        super.onStop();
    }

    /**
     * A linear scan that returns the first index whose offset is at or after pos, or 0 when none
     * is. For example, with offsets 1200, 4800 and 9100, pos 3000 gives 1, which scrollTask turns
     * into row 0; pos 9500 gives 0, which becomes -1 and ends the loop.
     */
    public int indexForPosition(int pos) {
        synchronized (this) {
            for (int index = 0; index < timestamps.size(); index++) {
                int offset = timestamps.get(index);
                if (offset >= pos) {
                    return index;
                }
            }
            return 0;
        }
    }

    /**
     * plays or pauses audio depending on passed boolean
     */
    public void setPlaying(Boolean playing) {
        // Creating a channel with an id that already exists only updates its name, so doing it on
        // every play is allowed. Below API 26 the channel id passed to the builder is ignored.
        if (playing) {
            player.setPlayWhenReady(true);
            // Drops a task still pending, so only one polling loop runs.
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, 100);
            playButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.VISIBLE);

            if (telephonyManager != null) {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }

            Intent notificationIntent = new Intent(this, MainActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
            // Tapping the notification brings back this activity, and CLEAR_TOP removes any
            // activities above it.
            PendingIntent pendIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            String CHANNEL_ID = "com.solraDex.ashura.android";
            if (VERSION.SDK_INT >= VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Audio Play", NotificationManager.IMPORTANCE_LOW);
                notificationChannel.enableLights(false);
                notificationChannel.setShowBadge(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID);
            builder.setContentIntent(pendIntent);
            builder.setSmallIcon(R.drawable.ic_stat_notification_icon);
            builder.setTicker("Ziarat Ashura");
            // Not ongoing and auto-cancelling, so the user can swipe it away and a tap dismisses
            // it.
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            builder.setContentTitle("Ziarat Ashura");
            builder.setContentText("Sound is Playing...");
            Notification notification = builder.build();

            if (notificationManager != null) {
                // The same id is cancelled in the else branch below and in onStop and onDestroy.
                notificationManager.notify(194582, notification);
            }

        } else {
            if (textAdapter != null) {
                textAdapter.clearHighlight();
            }

            player.setPlayWhenReady(false);
            handler.removeCallbacks(scrollTask);
            // Cleared so that onResume does not start playback again after an explicit stop.
            resumeAfterPause = false;
            stopButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);

            if (telephonyManager != null) {
                // LISTEN_NONE unregisters the call-state listener until the next play.
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }

            if (notificationManager != null) {
                notificationManager.cancel(194582);
            }
        }
    }

    /**
     * Each settings label's current text is passed through ArabicShaper and written back in place.
     * The casts require each label to hold a plain String.
     */
    public void shapeAllTexts() {
        String outputShape;

        outputShape = ArabicShaper.shapeText((String) titleText.getText());
        titleText.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) autoScrollText.getText());
        autoScrollText.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) translateText.getText());
        translateText.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) fontSizeText.getText());
        fontSizeText.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) fontNameText.getText());
        fontNameText.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) helpDeveloperText.getText());
        helpDeveloperText.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) bugReportText.getText());
        bugReportText.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) helpText.getText());
        helpText.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) nightModeText.getText());
        nightModeText.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) categoryTitle1.getText());
        categoryTitle1.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) categoryTitle2.getText());
        categoryTitle2.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) categoryTitle3.getText());
        categoryTitle3.setText(outputShape);

        outputShape = ArabicShaper.shapeText((String) aboutText.getText());
        aboutText.setText(outputShape);
    }

    /**
     * Callback from FontChooserDialog. Both the font name and its list position are stored,
     * because the position is what the dialog opens at next time, and then the list is rebuilt.
     */
    @Override
    public void onFontSelected(String font, int position) {
        prefsEditor.putString("custom_font_key-vc6", font);
        prefsEditor.putInt("custom_font_key-position-vc6", position);
        prefsEditor.commit();
        reloadListKeepPosition();
    }
}
