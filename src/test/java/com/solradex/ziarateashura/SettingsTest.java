/*
 * Launches the root MainActivity past its first run and works its settings menu: the four
 * checkboxes, the font chooser, help, support, bug report, about, the first-run screen and the
 * reshape screens. Each setting is checked three ways: the stored preference, the rebuilt verse
 * adapter and its cells, and a fresh launch that restores them. A screen opened by a button is
 * followed by building the activity of the started intent. Mail buttons are read back from the
 * SENDTO address inside the chooser.
 */
package com.solradex.ziarateashura;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.solradex.ziarateashura.activity.SupportActivity;
import com.solradex.ziarateashura.arabictext.ArabicShaper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings menu of the root MainActivity and the screens it opens, each through its own rows
 * and buttons.
 */
public class SettingsTest extends AppTest {

	private static MainActivity main() {
		pastFirstRun();
		return launch(MainActivity.class).get();
	}

	private static TextView cell(MainActivity activity, int row, int id) {
		ListView list = activity.verseList;
		// Builds a fresh row view from the adapter instead of reading a shown child, so any row
		// can be checked whether or not it is on screen.
		return (TextView) list.getAdapter().getView(row, null, list).findViewById(id);
	}

	private static float sp(int size) {
		// Text sizes are set in sp; this converts a size to the pixels getTextSize returns under
		// the host's display metrics.
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, app().getResources().getDisplayMetrics());
	}

	private static <T extends Activity> T follow(Intent intent, Class<T> type) {
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/** The mailto: address, subject and body of a started mail chooser. */
	private static String[] mail(Activity activity) {
		Intent chooser = started(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, send.getAction());
		Uri uri = send.getData();
		assertEquals("mailto", uri.getScheme());
		// Splits on the subject and body markers: a full address gives address, subject and body,
		// and an address missing a part gives a shorter array.
		return uri.getSchemeSpecificPart().split("\\?subject=|&body=");
	}

	@Test
	public void menuButtonShowsAndHidesTheMenu() {
		MainActivity activity = main();
		View row = activity.findViewById(R.id.setting_help);
		assertFalse(row.isShown());
		activity.findViewById(R.id.menu_btn).performClick();
		assertTrue(row.isShown());
		activity.findViewById(R.id.menu_btn).performClick();
		assertFalse(row.isShown());
	}

	@Test
	public void eachCheckboxStoresItsKeyRebuildsTheListAndIsRestoredAtNextStart() {
		MainActivity activity = main();
		int[] boxes = { R.id.setting_autoScroll, R.id.setting_translate, R.id.setting_font_size, R.id.setting_nightMode };
		String[] keys = { "scrollKey", "translateKey", "fontSizeKey", "nightModeKey" };
		// the layout starts with scroll and translation on, so each click turns its setting over
		boolean[] after = { false, false, true, true };
		for (int i = 0; i < boxes.length; i++) {
			// Each click must swap in a new adapter, so the old one is kept for the comparison.
			Object adapter = activity.verseAdapter;
			activity.findViewById(boxes[i]).performClick();
			assertEquals(keys[i], after[i], prefs().getBoolean(keys[i], !after[i]));
			assertNotSame(keys[i], adapter, activity.verseAdapter);
		}
		// the rebuilt list here, then all of it again at the next start
		MainActivity next = launch(MainActivity.class).get();
		for (MainActivity screen : new MainActivity[] { activity, next }) {
			for (int i = 0; i < boxes.length; i++) {
				assertEquals(keys[i], after[i], ((CheckBox) screen.findViewById(boxes[i])).isChecked());
			}
			assertFalse(screen.autoScroll);
			TextView arabic = cell(screen, 0, R.id.custom_text_arabic);
			TextView persian = cell(screen, 0, R.id.custom_text_persian);
			// Translation off empties the Persian cell; the font-size setting on gives 26 sp
			// Arabic and 18 sp Persian.
			assertEquals("", persian.getText().toString());
			assertEquals(sp(26), arabic.getTextSize(), 0.01f);
			assertEquals(sp(18), persian.getTextSize(), 0.01f);
			// Night mode greys the Arabic text and makes the row, the list and the top bar black.
			assertEquals(Color.parseColor("#999999"), arabic.getCurrentTextColor());
			assertEquals(Color.BLACK, ((ColorDrawable) ((View) arabic.getParent()).getBackground()).getColor());
			assertEquals(Color.BLACK, ((ColorDrawable) screen.verseList.getBackground()).getColor());
			assertEquals(Color.BLACK, ((ColorDrawable) screen.topBar.getBackground()).getColor());
		}
	}

	@Test
	public void fontChooserStoresThePickAndCancelChangesNothing() {
		// Starts with the entry at position 2 chosen, so the dialog must open with that item
		// checked.
		prefs().edit().putString("custom_font_key-vc6", "notonaskh.ttf").putInt("custom_font_key-position-vc6", 2).commit();
		MainActivity activity = main();
		activity.findViewById(R.id.font_name).performClick();
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		ListView items = dialog.getListView();
		assertEquals(4, items.getCount());
		assertEquals("Scheherazade", items.getItemAtPosition(3).toString());
		assertEquals(2, items.getCheckedItemPosition());
		// Picking item 3 stores its label with .ttf appended, along with its position. It also
		// closes the dialog and rebuilds the rows with that font asset's typeface.
		items.performItemClick(null, 3, 3);
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("Scheherazade.ttf", prefs().getString("custom_font_key-vc6", null));
		assertEquals(3, prefs().getInt("custom_font_key-position-vc6", -1));
		assertEquals(Typeface.createFromAsset(activity.getAssets(), "fonts/Scheherazade.ttf"),
				cell(activity, 0, R.id.custom_text_arabic).getTypeface());

		// Cancel leaves the font and the list as they are
		Object adapter = activity.verseAdapter;
		activity.findViewById(R.id.font_name).performClick();
		idle();
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(3, dialog.getListView().getCheckedItemPosition());
		// The reopened dialog checks the stored position 3 before cancel is pressed.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("Scheherazade.ttf", prefs().getString("custom_font_key-vc6", null));
		assertSame(adapter, activity.verseAdapter);
	}

	@Test
	public void helpShowsTheFourHelpPages() {
		MainActivity activity = main();
		activity.findViewById(R.id.setting_help).performClick();
		HelpActivity help = follow(started(activity), HelpActivity.class);
		ViewPager pager = (ViewPager) help.findViewById(R.id.help_pager);
		assertEquals(4, pager.getAdapter().getCount());
		int[] images = { R.drawable.wizard_page_01, R.drawable.wizard_page_02, R.drawable.wizard_page_03, R.drawable.wizard_page_05 };
		for (int i = 0; i < 4; i++) {
			pager.setCurrentItem(i, false);
			idle();
			// Pager fragments are found by the tag FragmentPagerAdapter gives them: switcher,
			// pager id and index. A page is made only once it is current, hence setCurrentItem
			// first.
			androidx.fragment.app.Fragment page = help.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.help_pager + ":" + i);
			ImageView image = (ImageView) page.getView().findViewById(R.id.help_content);
			assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
		}
	}

	@Test
	public void developerSupportOpensTheStorePageAndBackCloses() {
		MainActivity activity = main();
		activity.findViewById(R.id.setting_help_developer_btn).performClick();
		SupportActivity support = follow(started(activity), SupportActivity.class);
		support.findViewById(R.id.supportBtn).performClick();
		Intent store = started(support);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("bazaar://details?id=com.solradex.ziarateashura", store.getDataString());
		support.findViewById(R.id.support_back_btn).performClick();
		assertTrue(support.isFinishing());
	}

	@Test
	public void bugReportMailsTheSupportAddressWithVersionAndDevice() {
		MainActivity activity = main();
		activity.findViewById(R.id.setting_bug_report_btn).performClick();
		String[] mail = mail(activity);
		// mail[0] is the support address; the subject must carry the version name, and the body
		// must end with the device name and API level.
		assertEquals(activity.getString(R.string.support_email), mail[0]);
		assertTrue(mail[1], mail[1].contains(activity.getString(R.string.versionName)));
		assertTrue(mail[2], mail[2].endsWith("My device is: " + BaseApp.getDeviceName() + " API " + Build.VERSION.SDK_INT));
	}

	@Test
	public void aboutOffersMailAndBackCloses() {
		MainActivity activity = main();
		activity.findViewById(R.id.setting_about).performClick();
		AboutmeActivity about = follow(started(activity), AboutmeActivity.class);
		about.findViewById(R.id.aboutme_mail).performClick();
		// Three parts means the about screen's address carries both a subject and a body.
		assertEquals(3, mail(about).length);
		about.findViewById(R.id.aboutme_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void firstStartComesUpUntilItsStartButtonAndOffersHelp() {
		// No first-run flag is stored, so MainActivity goes on to FirstStart.
		MainActivity activity = launch(MainActivity.class).get();
		FirstStart first = follow(started(activity), FirstStart.class);
		first.findViewById(R.id.startPage_help_btn).performClick();
		assertEquals(HelpActivity.class.getName(), started(first).getComponent().getClassName());
		assertFalse(first.isFinishing());
		// The help button leaves FirstStart open and stores nothing: a new launch still goes to
		// FirstStart until the start button is pressed.
		assertEquals(FirstStart.class.getName(), started(launch(MainActivity.class).get()).getComponent().getClassName());
		first.findViewById(R.id.startPage_start_btn).performClick();
		assertFalse(prefs().getBoolean("firstStartKey-vc6", true));
		assertTrue(first.isFinishing());
		// Once the start button has stored the flag as false, a launch starts no other screen.
		assertNull(started(launch(MainActivity.class).get()));
	}

	@Test
	public void reshapeChoicesAreStoredAndReshapeLabelsDialogsAndVerses() {
		ARFontActivity ar = launch(ARFontActivity.class).get();
		// The Arabic reshape choice stores its key, closes the screen and starts FAFontActivity
		// for the Persian choice.
		ar.findViewById(R.id.arabic_reshape).performClick();
		assertTrue(prefs().getBoolean("ARreShapedKey", false));
		assertTrue(ar.isFinishing());
		FAFontActivity fa = follow(started(ar), FAFontActivity.class);
		fa.findViewById(R.id.arabic_reshape).performClick();
		assertTrue(prefs().getBoolean("FAreShapedKey", false));
		assertTrue(fa.isFinishing());
		Intent relaunch = started(fa);
		// The Persian screen returns to MainActivity with CLEAR_TOP, so the screens above an
		// existing MainActivity are cleared.
		assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		// a saved verse brings up the resume dialog at the start
		pastFirstRun();
		// Reshaping then reaches the whole screen: labels, the resume dialog's title and the verse
		// rows all equal ArabicShaper's output.
		prefs().edit().putBoolean("SavedKey", true).putInt("savedNumKey", 1).commit();
		MainActivity activity = follow(relaunch, MainActivity.class);
		assertEquals(ArabicShaper.shapeText(activity.getString(R.string.label_auto_scroll)),
				((TextView) activity.findViewById(R.id.setting_text_autoScroll)).getText().toString());
		assertEquals(ArabicShaper.shapeText(activity.getString(R.string.app_resume_title)),
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_text)).getText().toString());
		// A row's Arabic text is the entry's text with a suffix appended, reshaped as a whole
		// rather than piece by piece.
		assertEquals(ArabicShaper.shapeText(activity.verseAdapter.getEntry(0).getArabicText() + "\uFD3F\u0661\uFD3E"),
				cell(activity, 0, R.id.custom_text_arabic).getText().toString());
	}
}
