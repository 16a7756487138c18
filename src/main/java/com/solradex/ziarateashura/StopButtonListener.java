/*
 * Pauses playback through setPlaying(false). This keeps the position, stops the ticker and call
 * listening, and removes the notification.
 */
package com.solradex.ziarateashura;

import android.view.View;

import com.flurry.android.FlurryAgent;

class StopButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("pause");
      self.setPlaying(false);
   }

   StopButtonListener(MainActivity self) {
      this.self = self;
   }
}
