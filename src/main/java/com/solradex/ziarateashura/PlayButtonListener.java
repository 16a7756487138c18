/*
 * Starts playback through setPlaying(true), which also shows the stop button and starts the ticker
 * and notification.
 */
package com.solradex.ziarateashura;

import android.view.View;

import com.flurry.android.FlurryAgent;

class PlayButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("play");
      self.setPlaying(true);
   }

   PlayButtonListener(MainActivity self) {
      this.self = self;
   }
}
