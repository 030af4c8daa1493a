/*
 * Text screen that fills the shared activity_text layout with the privacy title and body. Only the
 * back control is wired to a listener.
 */
package com.ixleto.dice;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The privacy policy as plain text, with a back control.
 */
public class PrivacyActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The same layout ids, title, text and back, are filled by the user clause screen with its
		// own strings.
		setContentView(R.layout.activity_text);
		((TextView) findViewById(R.id.title)).setText(R.string.privacy_title);
		((TextView) findViewById(R.id.text)).setText(R.string.privacy_policy);
		findViewById(R.id.back).setOnClickListener(new PrivacyCloseListener(this));
	}
}
