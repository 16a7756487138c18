package com.solradex.ziarateashura;

import android.view.View;
import android.widget.AdapterView;

import com.flurry.android.FlurryAgent;

class MainActivity$7
implements android.widget.AdapterView.OnItemLongClickListener
{

   final MainActivity self;

   public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      FlurryAgent.logEvent((new StringBuilder("long click on faraaz ")).append(String.valueOf(position)).toString());
      // Stored for the goto and save buttons of the more dialog. Returning true consumes the long
      // press.
      self.selectedIndex = position;
      self.showMoreDialog();
      return true;
   }

   MainActivity$7(MainActivity self) {
      this.self = self;
   }
}
