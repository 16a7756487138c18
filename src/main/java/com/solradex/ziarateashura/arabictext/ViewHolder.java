/*
 * Keeps a row's two TextViews in its tag so getView can skip repeated findViewById lookups.
 */
package com.solradex.ziarateashura.arabictext;

import android.widget.TextView;

public class ViewHolder {
	public TextView arabicText, persianText;
}
