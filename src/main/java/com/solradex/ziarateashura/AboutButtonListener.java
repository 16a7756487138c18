/*
 * Handles a click: logs an analytics event, then has the MainActivity given at construction start
 * AboutmeActivity.
 */
package com.solradex.ziarateashura;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

class AboutButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("about me btn");
      self.startActivity(new Intent(self.getApplicationContext(), AboutmeActivity.class));
   }

   AboutButtonListener(MainActivity self) {
      this.self = self;
   }
}
