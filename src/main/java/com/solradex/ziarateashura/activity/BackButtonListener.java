/*
 * Click handler that keeps the SupportActivity passed to its constructor and finishes it on each
 * click.
 */
package com.solradex.ziarateashura.activity;

import android.view.View;

/**
 * Closes the support screen.
 */
class BackButtonListener implements View.OnClickListener {
	final SupportActivity activity;

	BackButtonListener(SupportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
