package com.solradex.ziarateashura;

import android.view.View;

import com.flurry.android.FlurryAgent;

class MainActivity$3
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("active/deactive translate btn");
      // The checkbox has already toggled when onClick runs. The field and the stored key are kept
      // equal, then the list is rebuilt.
      if (!self.translateCheck.isChecked()) {
         self.translateEnabled = Boolean.valueOf(false);
         self.prefsEditor.putBoolean("translateKey", false);
         self.prefsEditor.commit();
      } else {
         self.translateEnabled = Boolean.valueOf(true);
         self.prefsEditor.putBoolean("translateKey", true);
         self.prefsEditor.commit();
      }
      self.refreshVerseList();
   }

   MainActivity$3(MainActivity self) {
      this.self = self;
   }
}
