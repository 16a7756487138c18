/*
 * Records the long-pressed row position as selectedIndex, which the go-to and save buttons read,
 * and then opens showMoreDialog. Returning true consumes the long press.
 */
package com.solradex.ziarateashura;

import android.view.View;
import android.widget.AdapterView;

import com.flurry.android.FlurryAgent;

class VerseLongClickListener
implements android.widget.AdapterView.OnItemLongClickListener
{

   final MainActivity self;

   public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      FlurryAgent.logEvent("long click on faraaz " + position);
      self.selectedIndex = position;
      self.showMoreDialog();
      return true;
   }

   VerseLongClickListener(MainActivity self) {
      this.self = self;
   }
}
