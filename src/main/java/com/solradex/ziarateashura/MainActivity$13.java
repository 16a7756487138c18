package com.solradex.ziarateashura;

import android.view.View;

import com.flurry.android.FlurryAgent;

class MainActivity$13
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("play");
      // Starts playback from the current position and shows the stop button.
      self.setPlaying(Boolean.valueOf(true));
   }

   MainActivity$13(MainActivity self) {
      this.self = self;
   }
}
