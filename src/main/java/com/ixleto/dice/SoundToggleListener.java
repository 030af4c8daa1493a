/*
 * Flips the sound preference on tap. The toggle image and the stored value change together, based
 * on the value read from prefs, and fast repeat taps are ignored.
 */
package com.ixleto.dice;

import android.view.View;

import com.ixleto.dice.util.ViewUtils;

class SoundToggleListener implements View.OnClickListener
{
	final SettingsActivity activity;

	SoundToggleListener(SettingsActivity activity)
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
		if (!activity.prefs.isSound())
		{
			activity.soundToggle.setBackgroundResource(R.drawable.toggle_on);
			activity.prefs.setSound(true);
		}
		else
		{
			activity.soundToggle.setBackgroundResource(R.drawable.toggle_off);
			activity.prefs.setSound(false);
		}
	}
}
