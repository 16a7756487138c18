/*
 * Handles clicks on the translate check box. It copies the checked state into
 * MainActivity.translateEnabled and commits it under "translateKey" for restoreSettings. It then
 * rebuilds the verse list and keeps the current scroll position.
 */
package com.solradex.ziarateashura;

import android.view.View;

import com.flurry.android.FlurryAgent;

class TranslateCheckListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("active/deactive translate btn");
      if (!self.translateCheck.isChecked()) {
         self.translateEnabled = false;
         self.prefsEditor.putBoolean("translateKey", false);
         self.prefsEditor.commit();
      } else {
         self.translateEnabled = true;
         self.prefsEditor.putBoolean("translateKey", true);
         self.prefsEditor.commit();
      }
      self.refreshVerseList();
   }

   TranslateCheckListener(MainActivity self) {
      this.self = self;
   }
}
