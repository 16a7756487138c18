package com.solradex.ziarateashura;

import android.app.Dialog;
import android.view.View;

import com.flurry.android.FlurryAgent;

class MainActivity$9
implements android.view.View.OnClickListener
{

   final MainActivity self;
   final Dialog dialog;

   public void onClick(View v) {
      FlurryAgent.logEvent((new StringBuilder("save faraz #")).append(String.valueOf(self.selectedIndex)).toString());
      // Saves this verse as the resume point; the next onCreate offers it once through the resume
      // dialog.
      self.hasSavedPosition = Boolean.valueOf(true);
      self.savedIndex = self.selectedIndex;
      self.prefsEditor.putBoolean("SavedKey", self.hasSavedPosition.booleanValue());
      self.prefsEditor.putInt("savedNumKey", self.savedIndex);
      self.prefsEditor.commit();
      dialog.cancel();
   }

   MainActivity$9(MainActivity self, Dialog dialog) {
      this.self = self;
      this.dialog = dialog;
   }
}
