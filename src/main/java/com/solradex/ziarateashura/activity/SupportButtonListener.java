package com.solradex.ziarateashura.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the app's store page, as PushActivity's update link does.
 */
class SupportButtonListener implements View.OnClickListener {
	final SupportActivity activity;

	SupportButtonListener(SupportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("bazaar://details?id=com.solradex.ziarateashura")));
	}
}
