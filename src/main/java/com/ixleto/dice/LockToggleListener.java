/*
 * Flips the lock preference on tap. It reads the current value from prefs, then updates both the
 * toggle image and the stored value. Taps that ViewUtils.isFastClick flags are ignored.
 */
package com.ixleto.dice;

import android.view.View;

import com.ixleto.dice.util.ViewUtils;

class LockToggleListener implements View.OnClickListener
{
	final SettingsActivity activity;

	LockToggleListener(SettingsActivity activity)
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
		if (!activity.prefs.isLock())
		{
			activity.lockToggle.setBackgroundResource(R.drawable.toggle_on);
			activity.prefs.setLock(true);
		}
		else
		{
			activity.lockToggle.setBackgroundResource(R.drawable.toggle_off);
			activity.prefs.setLock(false);
		}
	}
}
