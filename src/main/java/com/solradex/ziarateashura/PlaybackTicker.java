package com.solradex.ziarateashura;

import android.annotation.SuppressLint;
import android.content.res.Resources;

class PlaybackTicker
implements Runnable
{

   final MainActivity self;

   @SuppressLint("NewApi")
   public void run() {
      int currentIndex = 0;
      try {
         // Maps the playback position in milliseconds to a verse. With "0,5000,9000", 6000 ms
         // gives 2, so row 1, which starts at 5000, is scrolled to.
         currentIndex = self.findIndexForTime(self.mediaPlayer.getCurrentPosition());
         // scrolling and highlighting only run when the position lookup succeeded
         try {
            if (self.autoScroll && currentIndex > 0) {
               self.verseList.refreshDrawableState();
               if (self.sdkVersion >= 11) {
                  // API 11 and up animate the scroll; older versions jump.
                  self.verseList.smoothScrollToPositionFromTop(currentIndex - 1, 0, 500);
               } else {
                  self.verseList.setSelection(currentIndex - 1);
               }
               // Marks the row of this verse itself, not the first row on screen.
               self.verseAdapter.highlight(currentIndex - 1);
            }
         } catch (Resources.NotFoundException notfoundexception) {
         }
      } catch (Resources.NotFoundException e) {
      }
      // Reschedules itself every second while the index is positive; 0, which findIndexForTime
      // gives past the last start time, pauses playback and rewinds it to the start.
      if (currentIndex > 0) {
         self.handler.postDelayed(MainActivity.playbackTicker, 1000L);
      } else {
         self.setPlaying(false);
         self.mediaPlayer.seekTo(0);
      }
   }

   PlaybackTicker(MainActivity self) {
      this.self = self;
   }
}
