/*
 * Shows a single-choice dialog of countdown options for the settings screen, preselecting the
 * stored count; a pick is handled by CountdownChoiceListener.
 */
package com.ixleto.dice;

import android.app.AlertDialog;
import android.view.View;

import com.ixleto.dice.util.ViewUtils;

class CountdownClickListener implements View.OnClickListener
{
	final SettingsActivity activity;
	/**
	 * The stored count indexes this array, so it must stay within its bounds.
	 */
	final String[] choices;

	CountdownClickListener(SettingsActivity activity, String[] choices)
	{
		this.activity = activity;
		this.choices = choices;
	}

	@Override
	public void onClick(View v)
	{
		if (ViewUtils.isFastClick())
		{
			return;
		}
		// 创建一个含有单选按钮的对话框  
		new AlertDialog
		.Builder(activity)
		.setTitle(activity.dialogTitle)
		.setNegativeButton(activity.cancelButtonText, null)
		.setSingleChoiceItems(choices, activity.prefs.getCount(), new CountdownChoiceListener(this))
		.create()
		.show();
	}
}
