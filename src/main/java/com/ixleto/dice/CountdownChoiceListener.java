/*
 * Handles a pick in the countdown dialog: it stores the chosen index as the count preference,
 * shows the matching label, then closes the dialog.
 */
package com.ixleto.dice;

import android.content.DialogInterface;

class CountdownChoiceListener implements DialogInterface.OnClickListener
{
	final CountdownClickListener owner;

	CountdownChoiceListener(CountdownClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		owner.activity.prefs.setCount(which);
		owner.activity.countdownText.setText(owner.choices[which]);
		dialog.dismiss();
	}
}
