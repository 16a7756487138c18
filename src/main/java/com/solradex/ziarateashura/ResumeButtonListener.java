/*
 * Accepts the resume offer. It scrolls the list to the saved verse and seeks the shared player to
 * that verse's start without starting playback, then closes the dialog.
 */
package com.solradex.ziarateashura;

import android.app.Dialog;
import android.view.View;

import com.flurry.android.FlurryAgent;

class ResumeButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;
   final Dialog dialog;

   public void onClick(View view) {
      FlurryAgent.logEvent("resume from btn");
      try {
         // For increasing timestamps, findIndexForTime of a verse's own start time is that verse's
         // index. For example, ["0","5200","9800"] with savedIndex 1 gives 1, so index is 2 and
         // row 1 is shown. Any exception leaves the dialog open.
         int index = self.findIndexForTime(Integer.parseInt(self.timeStamps[self.savedIndex])) + 1;
         if (self.sdkVersion >= 11) {
            self.verseList.smoothScrollToPositionFromTop(index - 1, 0, 500);
         } else {
            self.verseList.setSelection(index - 1);
         }
         self.mediaPlayer.seekTo(Integer.parseInt(self.timeStamps[self.savedIndex]));
         dialog.cancel();
      } catch (Exception e) {
      }
   }

   ResumeButtonListener(MainActivity self, Dialog dialog) {
      this.self = self;
      this.dialog = dialog;
   }
}
