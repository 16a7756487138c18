/*
 * Closes the dialog passed to onClick; the stored FontChooserDialog field is not read there.
 */
package com.solradex.ziarateashura.arabictext;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final FontChooserDialog dialog;
	DismissClickListener(FontChooserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
