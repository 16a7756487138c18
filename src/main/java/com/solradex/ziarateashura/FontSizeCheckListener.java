/*
 * Handles clicks on the font size check box. It copies the checked state into
 * MainActivity.largeFontEnabled and commits it under "fontSizeKey" for restoreSettings. It then
 * rebuilds the verse list and keeps the current scroll position.
 */
package com.solradex.ziarateashura;

import android.view.View;

import com.flurry.android.FlurryAgent;

class FontSizeCheckListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("font size btn");
      if (!self.fontSizeCheck.isChecked()) {
         self.largeFontEnabled = false;
         self.prefsEditor.putBoolean("fontSizeKey", false);
         self.prefsEditor.commit();
      } else {
         self.largeFontEnabled = true;
         self.prefsEditor.putBoolean("fontSizeKey", true);
         self.prefsEditor.commit();
      }
      self.refreshVerseList();
   }

   FontSizeCheckListener(MainActivity self) {
      this.self = self;
   }
}
