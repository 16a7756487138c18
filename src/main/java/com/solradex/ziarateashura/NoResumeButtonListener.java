/*
 * Declines the offer from showResumeDialog by logging and closing the dialog. The saved flag was
 * already cleared when the dialog opened.
 */
package com.solradex.ziarateashura;

import android.app.Dialog;
import android.view.View;

import com.flurry.android.FlurryAgent;

class NoResumeButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;
   final Dialog dialog;

   public void onClick(View view) {
      FlurryAgent.logEvent("no resume btn");
      dialog.cancel();
   }

   NoResumeButtonListener(MainActivity self, Dialog dialog) {
      this.self = self;
      this.dialog = dialog;
   }
}
