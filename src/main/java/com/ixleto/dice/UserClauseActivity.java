/*
 * Text screen that fills the shared activity_text layout with the user clause title and body. Only
 * the back control is wired to a listener.
 */
package com.ixleto.dice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The user clause as plain text, with a back control.
 */
public class UserClauseActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The same layout ids are filled with privacy strings by the privacy screen.
		setContentView(R.layout.activity_text);
		((TextView) findViewById(R.id.title)).setText(R.string.user_clause_title);
		((TextView) findViewById(R.id.text)).setText(R.string.user_clause);
		findViewById(R.id.back).setOnClickListener(new UserClauseCloseListener(this));
	}
}
