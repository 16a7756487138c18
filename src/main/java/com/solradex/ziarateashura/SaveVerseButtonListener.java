/*
 * Stores the long-pressed verse as the resume point. It sets hasSavedPosition and savedIndex from
 * selectedIndex and commits them under "SavedKey" and "savedNumKey". restoreSettings reads these
 * keys at the next start to show showResumeDialog.
 */
package com.solradex.ziarateashura;

import android.app.Dialog;
import android.view.View;

import com.flurry.android.FlurryAgent;

class SaveVerseButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;
   final Dialog dialog;

   public void onClick(View v) {
      FlurryAgent.logEvent("save faraz #" + self.selectedIndex);
      self.hasSavedPosition = true;
      self.savedIndex = self.selectedIndex;
      self.prefsEditor.putBoolean("SavedKey", self.hasSavedPosition);
      self.prefsEditor.putInt("savedNumKey", self.savedIndex);
      self.prefsEditor.commit();
      dialog.cancel();
   }

   SaveVerseButtonListener(MainActivity self, Dialog dialog) {
      this.self = self;
      this.dialog = dialog;
   }
}
