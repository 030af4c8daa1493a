/*
 * Typed getters and setters over one SharedPreferences file opened in private mode by name. Each
 * key has a fixed default, and each setter writes through one shared Editor and commits
 * synchronously before returning. Screens that open the same file name see the same values.
 */
package com.ixleto.dice;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore
{
	/**
	 * Created once and reused by every setter; since each setter commits at once, no change stays
	 * pending between calls.
	 */
	private SharedPreferences.Editor editor;
	private SharedPreferences prefs;

	public PreferenceStore(Context context, String prefName)
	{
		prefs = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
		editor = prefs.edit();
	}

	/**
	 * True when any of year, month or day is still at its -1 default, for example when year and
	 * month are set but day was never stored.
	 */
	public boolean isInstallDateMissing()
	{
		return -1 == getInstallYear() ||
		       -1 == getInstallMonth() ||
		       -1 == getInstallDay();
	}

	/**
	 * Defaults: lock, shake, sound and DianshuShow start true, while click and isAgreePrivacy
	 * start false.
	 */
	public boolean isLock()
	{
		return prefs.getBoolean("lock", true);
	}

	public boolean isClick()
	{
		return prefs.getBoolean("click", false);
	}

	public boolean isAgreePrivacy()
	{
		return prefs.getBoolean("isAgreePrivacy", false);
	}

	public int getRsplashCount()
	{
		return prefs.getInt("rsplashcount", 0);
	}

	public void setRsplashCount(int count)
	{
		editor.putInt("rsplashcount", count);
		editor.commit();
	}

	public boolean isShake()
	{
		return prefs.getBoolean("shake", true);
	}

	public boolean isSound()
	{
		return prefs.getBoolean("sound", true);
	}

	public boolean isDianshuShow()
	{
		return prefs.getBoolean("DianshuShow", true);
	}

	public void setLock(boolean lock)
	{
		editor.putBoolean("lock", lock);
		editor.commit();
	}

	public void setShake(boolean shake)
	{
		editor.putBoolean("shake", shake);
		editor.commit();
	}

	public void setSound(boolean sound)
	{
		editor.putBoolean("sound", sound);
		editor.commit();
	}

	public void setClick(boolean click)
	{
		editor.putBoolean("click", click);
		editor.commit();
	}

	public void setDianshuShow(boolean show)
	{
		editor.putBoolean("DianshuShow", show);
		editor.commit();
	}

	public void setCount(int count)
	{
		editor.putInt("count", count);
		editor.commit();
	}

	public int getCount()
	{
		// 0 is the first label in the settings countdown list, and SettingsActivity uses this
		// value as an index into that seven-item array.
		return prefs.getInt("count", 0);
	}

	public void setDiceNumber(int number)
	{
		editor.putInt("DiceNumber", number);
		editor.commit();
	}

	public int getDiceNumber()
	{
		return prefs.getInt("DiceNumber", 5);
	}

	public void setApplyStatePerTime(long time)
	{
		editor.putLong("ApplyStatePerTime", time);
		editor.commit();
	}

	public long getApplyStatePerTime()
	{
		// -1 marks that the permission was never requested; any other value is a
		// System.currentTimeMillis time.
		return prefs.getLong("ApplyStatePerTime", -1);
	}

	public void setAgreePrivacy(boolean isAgreePrivacy)
	{
		editor.putBoolean("isAgreePrivacy", isAgreePrivacy);
		editor.commit();
	}

	public void setInstallYear(int year)
	{
		editor.putInt("InstallYear", year);
		editor.commit();
	}

	public void setInstallMonth(int month)
	{
		editor.putInt("InstallMonth", month);
		editor.commit();
	}

	public void setInstallDay(int day)
	{
		editor.putInt("InstallDay", day);
		editor.commit();
	}

	public int getKandianCount()
	{
		return prefs.getInt("KandianCount", 0);
	}

	public void setKandianCount(int count)
	{
		editor.putInt("KandianCount", count);
		editor.commit();
	}

	public int getMainBottomCount()
	{
		return prefs.getInt("MainBottomCount", 0);
	}

	public void setMainBottomCount(int count)
	{
		editor.putInt("MainBottomCount", count);
		editor.commit();
	}

	public int getSettingBottomCount()
	{
		return prefs.getInt("SettingBottomCount", 0);
	}

	public void setSettingBottomCount(int count)
	{
		editor.putInt("SettingBottomCount", count);
		editor.commit();
	}

	public int getInstallYear()
	{
		// -1 means not yet stored, which isInstallDateMissing checks for.
		return prefs.getInt("InstallYear", -1);
	}

	public int getInstallMonth()
	{
		return prefs.getInt("InstallMonth", -1);
	}

	public int getInstallDay()
	{
		return prefs.getInt("InstallDay", -1);
	}
}
