/*
 * Opens UserClauseActivity on top of the settings screen when tapped. Taps that
 * ViewUtils.isFastClick flags as coming too close together are dropped.
 */
package com.ixleto.dice;

import android.content.Intent;
import android.view.View;

import com.ixleto.dice.util.ViewUtils;

class ClauseClickListener implements View.OnClickListener
{
	final SettingsActivity activity;

	ClauseClickListener(SettingsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (ViewUtils.isFastClick())
		{
			return;
		}
		Intent intent = new Intent(activity, UserClauseActivity.class);
		activity.startActivity(intent);
	}
}
