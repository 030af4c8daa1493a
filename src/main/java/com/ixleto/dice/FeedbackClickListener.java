/*
 * Opens FeedbackActivity from the settings screen. Unlike the other settings listeners, it applies
 * no fast-click check.
 */
package com.ixleto.dice;

import android.content.Intent;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener
{
	final SettingsActivity activity;

	FeedbackClickListener(SettingsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(activity, FeedbackActivity.class);
		activity.startActivity(intent);
	}
}
