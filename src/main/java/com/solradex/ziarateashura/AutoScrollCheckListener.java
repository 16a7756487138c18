/*
 * Handles clicks on the auto-scroll check box. It copies the checked state into
 * MainActivity.autoScroll, which PlaybackTicker reads, and commits it under "scrollKey" for
 * restoreSettings. It then rebuilds the verse list and keeps the current scroll position.
 */
package com.solradex.ziarateashura;

import android.view.View;

import com.flurry.android.FlurryAgent;

class AutoScrollCheckListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("auto scroll btn");
      if (!self.autoScrollCheck.isChecked()) {
         self.autoScroll = false;
         self.prefsEditor.putBoolean("scrollKey", false);
         self.prefsEditor.commit();
      } else {
         self.autoScroll = true;
         self.prefsEditor.putBoolean("scrollKey", true);
         self.prefsEditor.commit();
      }
      self.refreshVerseList();
   }

   AutoScrollCheckListener(MainActivity self) {
      this.self = self;
   }
}
