package com.solradex.ziarateashura;

import android.app.Dialog;
import android.view.View;

import com.flurry.android.FlurryAgent;

class MainActivity$8
implements android.view.View.OnClickListener
{

   final MainActivity self;
   final Dialog dialog;

   public void onClick(View v) {
      FlurryAgent.logEvent((new StringBuilder("seek to specific faraz #")).append(String.valueOf(self.selectedIndex)).toString());
      // The list position is used as the timestamp index, so rows and time.txt entries must line
      // up. Seek first, then play.
      self.mediaPlayer.seekTo(Integer.parseInt(self.timeStamps[self.selectedIndex]));
      self.setPlaying(Boolean.valueOf(true));
      dialog.cancel();
   }

   MainActivity$8(MainActivity self, Dialog dialog) {
      this.self = self;
      this.dialog = dialog;
   }
}
