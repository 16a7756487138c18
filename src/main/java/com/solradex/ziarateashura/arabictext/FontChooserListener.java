/*
 * Callback the host activity implements to get the chosen font's asset file name and its list
 * index.
 */
package com.solradex.ziarateashura.arabictext;

public interface FontChooserListener {
	void onFontSelected(String name, int position);
}
