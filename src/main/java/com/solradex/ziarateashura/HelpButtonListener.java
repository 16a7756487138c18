/*
 * Logs the click to Flurry and starts HelpActivity, using the application context, from the
 * settings help entry.
 */
package com.solradex.ziarateashura;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;

class HelpButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("help btn");
      self.startActivity(new Intent(self.getApplicationContext(), HelpActivity.class));
   }

   HelpButtonListener(MainActivity self) {
      this.self = self;
   }
}
