/*
 * Banner ad callbacks that write the outcome onto the settings activity's adState field, so the
 * result is kept on the activity rather than in this listener.
 */
package com.ixleto.dice;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

/**
 * Records the settings banner's state in SettingsActivity.adState: 1 received, 2 no ad.
 */
class BannerAdListener implements UnifiedBannerADListener
{
	/**
	 * The screen whose adState the callbacks overwrite; a later callback replaces an earlier
	 * value.
	 */
	final SettingsActivity activity;

	BannerAdListener(SettingsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onADReceive()
	{
		activity.adState = 1;
	}

	@Override
	public void onNoAD(AdError adError)
	{
		activity.adState = 2;
	}
}
