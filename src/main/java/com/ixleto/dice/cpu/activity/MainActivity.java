/*
 * Bare screen that only sets the activity_kandian layout. It has no state, listeners or data
 * loading of its own.
 */
package com.ixleto.dice.cpu.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixleto.dice.R;

/**
 * The 看点 page. The content service behind it is not part of this project, so the page shows
 * its title only.
 */
public class MainActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kandian);
	}
}
