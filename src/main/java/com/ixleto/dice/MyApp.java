/*
 * Application subclass whose onCreate only calls the superclass and adds no setup.
 */
package com.ixleto.dice;

import android.app.Application;

public class MyApp extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
	}

}
