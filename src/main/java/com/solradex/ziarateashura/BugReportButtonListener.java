/*
 * On a click, logs an analytics event and opens a chooser of apps that can send a prefilled email,
 * all through the given MainActivity.
 */
package com.solradex.ziarateashura;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.flurry.android.FlurryAgent;

class BugReportButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("send bug btn");
      Intent intent = new Intent(Intent.ACTION_SENDTO);
      // Each value goes through Uri.encode so that spaces, ampersands or non-ASCII characters
      // cannot break the mailto query; the subject adds the version name and SDK level, and the
      // body adds the device name and SDK level.
      intent.setData(Uri.parse("mailto:" + Uri.encode("feedback@mail.example") + "?subject="
            + Uri.encode("Bug Report - From Ashura Free " + self.getString(R.string.versionName) + " on " + Build.VERSION.SDK_INT)
            + "&body=" + Uri.encode("\u0645\u0634\u06A9\u0644 \u062E\u0648\u062F \u0631\u0627 \u0627\u06CC\u0646\u062C\u0627 \u0628\u0646\u0648\u06CC\u0633\u06CC\u062F\n\nMy device is: " + BaseApp.getDeviceName() + " API " + Build.VERSION.SDK_INT)));
      self.startActivity(Intent.createChooser(intent, "Send Email"));
   }

   BugReportButtonListener(MainActivity self) {
      this.self = self;
   }
}
