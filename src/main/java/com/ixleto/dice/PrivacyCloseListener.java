/*
 * Closes the privacy screen on tap, with no fast-click check.
 */
package com.ixleto.dice;

import android.view.View;

class PrivacyCloseListener implements View.OnClickListener
{
	final PrivacyActivity activity;

	PrivacyCloseListener(PrivacyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
