/*
 * Opens FontChooserDialog, passing it the stored font position (0 if none). The chosen font comes
 * back through MainActivity.onFontSelected, which stores the position under the key read here.
 */
package com.solradex.ziarateashura;

import android.view.View;

import com.flurry.android.FlurryAgent;
import com.solradex.ziarateashura.arabictext.FontChooserDialog;

class FontNameButtonListener
implements android.view.View.OnClickListener
{

   final MainActivity self;

   public void onClick(View v) {
      FlurryAgent.logEvent("custom font btn");
      FontChooserDialog.newInstance(self.prefs.getInt("custom_font_key-position-vc6", 0)).show(self.getSupportFragmentManager(), "Dialog");
   }

   FontNameButtonListener(MainActivity self) {
      this.self = self;
   }
}
