/*
 * Opens or closes the sliding settings menu built in MainActivity.setupSlidingMenu each time the
 * menu button is tapped.
 */
package com.solradex.ziarateashura;

import android.view.View;

import com.flurry.android.FlurryAgent;

class MenuButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("menu btn form top left");
      self.slidingMenu.toggle();
   }

   MenuButtonListener(MainActivity self) {
      this.self = self;
   }
}
