package com.solradex.ziarateashura;

import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.flurry.android.FlurryAgent;

class MainActivity$6
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("night mode btn");
      // Off restores the default blue bar and light list; on paints both black (-16777216 is
      // 0xFF000000, Color.BLACK). Bar colors change only on API 19 and up, as in initViews.
      if (!self.nightModeCheck.isChecked()) {
         self.nightModeEnabled = Boolean.valueOf(false);
         self.prefsEditor.putBoolean("nightModeKey", false);
         self.prefsEditor.commit();
         self.verseList.setBackgroundColor(Color.parseColor("#f0f0f0"));
         self.topBar.setBackgroundColor(Color.parseColor("#4e9fd6"));
         if (Build.VERSION.SDK_INT >= 19) {
            MainActivity.applyBarColorsTo(self, "#4e9fd6", "#f0f0f0");
         }
      } else {
         self.nightModeEnabled = Boolean.valueOf(true);
         self.prefsEditor.putBoolean("nightModeKey", true);
         self.prefsEditor.commit();
         self.verseList.setBackgroundColor(-16777216);
         self.topBar.setBackgroundColor(-16777216);
         if (Build.VERSION.SDK_INT >= 19) {
            MainActivity.applyBarColorsTo(self, "#000000", "#000000");
         }
      }
      self.refreshVerseList();
   }

   MainActivity$6(MainActivity self) {
      this.self = self;
   }
}
