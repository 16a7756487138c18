package android.support.v7.a;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in for the support library's AlertDialog.Builder under its shortened name; hands on to
 * AndroidX's.
 */
public class k {
	private final AlertDialog.Builder builder;

	public k(Context context) {
		builder = new AlertDialog.Builder(context);
	}

	/**
	 * Sets the title.
	 */
	public void a(CharSequence title) {
		builder.setTitle(title);
	}

	/**
	 * Sets the negative button.
	 */
	public void a(CharSequence text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
	}

	/**
	 * Sets the single-choice items, with checkedItem checked.
	 */
	public void a(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
		builder.setSingleChoiceItems(items, checkedItem, listener);
	}

	/**
	 * Creates the dialog.
	 */
	public AlertDialog b() {
		return builder.create();
	}
}
