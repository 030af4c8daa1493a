/*
 * Closes the settings screen when its back control is tapped, ignoring taps that
 * ViewUtils.isFastClick reports as too quick.
 */
package com.ixleto.dice;

import android.view.View;

import com.ixleto.dice.util.ViewUtils;

class BackClickListener implements View.OnClickListener
{
	final SettingsActivity activity;

	BackClickListener(SettingsActivity activity)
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
		activity.finish();
	}
}
