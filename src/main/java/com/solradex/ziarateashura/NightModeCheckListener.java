/*
 * Toggles night mode on a checkbox click. It reads the checkbox state, which has already flipped,
 * and stores it in both the activity field and the nightModeKey preference. It then recolors the
 * verse list and top bar and rebuilds the list.
 */
package com.solradex.ziarateashura;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.flurry.android.FlurryAgent;

class NightModeCheckListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("night mode btn");
      // Off restores the default blue bar and light list; on paints both black. Bar colors change
      // only on API 19 and up, as in initViews.
      if (!self.nightModeCheck.isChecked()) {
         self.nightModeEnabled = false;
         self.prefsEditor.putBoolean("nightModeKey", false);
         // commit writes synchronously, so the stored key already matches the field when the
         // colors change.
         self.prefsEditor.commit();
         self.verseList.setBackgroundColor(Color.parseColor("#f0f0f0"));
         self.topBar.setBackgroundColor(Color.parseColor("#4e9fd6"));
         if (Build.VERSION.SDK_INT >= 19) {
            MainActivity.applyBarColorsTo(self, "#4e9fd6", "#f0f0f0");
         }
      } else {
         self.nightModeEnabled = true;
         self.prefsEditor.putBoolean("nightModeKey", true);
         self.prefsEditor.commit();
         self.verseList.setBackgroundColor(Color.BLACK);
         self.topBar.setBackgroundColor(Color.BLACK);
         if (Build.VERSION.SDK_INT >= 19) {
            MainActivity.applyBarColorsTo(self, "#000000", "#000000");
         }
      }
      // Runs last, after the field, preference and colors are all updated, in either branch.
      self.refreshVerseList();
   }

   NightModeCheckListener(MainActivity self) {
      this.self = self;
   }
}
