/*
 * Click handler that logs an analytics event and then starts SupportActivity, using the main
 * activity's application context. Its only state is the MainActivity reference passed in by its
 * constructor.
 */
package com.solradex.ziarateashura;

import android.content.Intent;
import android.view.View;

import com.flurry.android.FlurryAgent;
import com.solradex.ziarateashura.activity.SupportActivity;

class DeveloperSupportButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("developer support btn");
      // Opens the support screen; the intent targets SupportActivity in this app.
      self.startActivity(new Intent(self.getApplicationContext(), SupportActivity.class));
   }

   DeveloperSupportButtonListener(MainActivity self) {
      this.self = self;
   }
}
