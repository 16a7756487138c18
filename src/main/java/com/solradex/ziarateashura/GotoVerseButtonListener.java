/*
 * Seeks the shared player to timeStamps[selectedIndex], which is the start in milliseconds of the
 * long-pressed row. It then starts playback with setPlaying(true) and closes the dialog opened by
 * showMoreDialog.
 */
package com.solradex.ziarateashura;

import android.app.Dialog;
import android.view.View;

import com.flurry.android.FlurryAgent;

class GotoVerseButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;
   final Dialog dialog;

   public void onClick(View v) {
      FlurryAgent.logEvent("seek to specific faraz #" + self.selectedIndex);
      self.mediaPlayer.seekTo(Integer.parseInt(self.timeStamps[self.selectedIndex]));
      self.setPlaying(true);
      dialog.cancel();
   }

   GotoVerseButtonListener(MainActivity self, Dialog dialog) {
      this.self = self;
      this.dialog = dialog;
   }
}
