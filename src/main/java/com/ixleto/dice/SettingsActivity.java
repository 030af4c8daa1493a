/*
 * Settings screen that shows stored preferences as on/off toggle images and a countdown label, and
 * gives each control a listener class that receives this activity. Listeners reach back into the
 * package-private fields (prefs, the toggles, countdownText, the dialog strings), so onCreate must
 * bind them before any click arrives. The bottom banner ad is loaded only when the
 * "setting_bottom_banner" flag is unset, and it is released in onDestroy.
 */
package com.ixleto.dice;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixleto.dice.util.ViewUtils;
import com.qq.e.ads.banner2.UnifiedBannerView;

public class SettingsActivity extends Activity 
{
	/**
	 * Each toggle's background mirrors its preference, toggle_on for true and toggle_off for
	 * false. The listeners keep the image and the stored value in step.
	 */
	ImageView shakeToggle, 
	lockToggle, 
	soundToggle,
	clickToggle,
	dianshuToggle;

	PreferenceStore prefs = null;
	private ImageView backButton;
	TextView countdownText;


	String dialogTitle = "倒计时";
	String cancelButtonText = "取消";

	UnifiedBannerView banner = null;
	private RelativeLayout bannerContainer;

	int adState = 0;

	private void initBanner()
	{
		bannerContainer = this.findViewById(R.id.setting_banner_container);
		banner = new UnifiedBannerView(
		    this,
		    "YOUR_BANNER_POS_ID",
		    new BannerAdListener(this));
		// 新建一个 banner 对象，传入 posId(广告位ID) 和回调类
		banner.loadAD();
		// 启动加载。不调用这个方法，广告banner不会显示
		
		// bannerContainer 是 banner 广告条的父容器
		RelativeLayout.LayoutParams adLayoutParams = new RelativeLayout.LayoutParams(
		    RelativeLayout.LayoutParams.WRAP_CONTENT,
		    RelativeLayout.LayoutParams.WRAP_CONTENT);
		adLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// 使广告条底部居于父容器
		bannerContainer.addView(banner, adLayoutParams);
		// 将广告条加入到 bannerContainer 中
	}

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.settings);
		
		RelativeLayout feedback = this.findViewById(R.id.setting_feedback);
		feedback.setOnClickListener(new FeedbackClickListener(this));		
		// The feedback row gets a listener but is hidden at once, so FeedbackActivity cannot be
		// reached from here while the row stays GONE.
		feedback.setVisibility(View.GONE);	
		
		// Opened before any toggle reads it, and the click listeners also read prefs through this
		// field.
		prefs = new PreferenceStore(this, "shaizi");	
		
		backButton = this.findViewById(R.id.back);
		backButton.setOnClickListener(new BackClickListener(this));
		
		TextView clause = this.findViewById(R.id.clause_btn);
		clause.setLinksClickable(true);
		clause.setOnClickListener(new ClauseClickListener(this));

		TextView privacy = this.findViewById(R.id.privacy_btn);
		privacy.setLinksClickable(true);
		privacy.setOnClickListener(new PrivacyClickListener(this));
		
		soundToggle = this.findViewById(R.id.toggle_sound);		
		if (!prefs.isSound())
		{
			soundToggle.setBackgroundResource(R.drawable.toggle_off);
		}
		else
		{
			soundToggle.setBackgroundResource(R.drawable.toggle_on);
		}
		soundToggle.setOnClickListener(new SoundToggleListener(this));

		lockToggle = this.findViewById(R.id.toggle_lock);		
		if (!prefs.isLock())
		{
			lockToggle.setBackgroundResource(R.drawable.toggle_off);
		}
		else
		{
			lockToggle.setBackgroundResource(R.drawable.toggle_on);
		}
		lockToggle.setOnClickListener(new LockToggleListener(this));
		
		shakeToggle = this.findViewById(R.id.toggle_shake);
		if (!prefs.isShake())
		{
			shakeToggle.setBackgroundResource(R.drawable.toggle_off);
		}
		else
		{
			shakeToggle.setBackgroundResource(R.drawable.toggle_on);
		}
		shakeToggle.setOnClickListener(new ShakeToggleListener(this));
		
		clickToggle = this.findViewById(R.id.toggle_click);		
		if (!prefs.isClick())
		{
			clickToggle.setBackgroundResource(R.drawable.toggle_off);
		}
		else
		{
			clickToggle.setBackgroundResource(R.drawable.toggle_on);
		}
		clickToggle.setOnClickListener(new ClickToggleListener(this));

		dianshuToggle = this.findViewById(R.id.toggle_dianshu_show);		
		if (!prefs.isDianshuShow())
		{
			dianshuToggle.setBackgroundResource(R.drawable.toggle_off);
		}
		else
		{
			dianshuToggle.setBackgroundResource(R.drawable.toggle_on);
		}
		dianshuToggle.setOnClickListener(new DianshuToggleListener(this));
		
		countdownText = this.findViewById(R.id.tv_countdown_desc);	
		String[] items = new String[]{"无","1s","2s", "3s", "4s", "5s", "6s"};
		// getCount is used directly as an index, so a stored value outside 0..6 would throw
		// ArrayIndexOutOfBoundsException. The dialog only stores indices of this array.
		countdownText.setText(items[prefs.getCount()]);
		
		RelativeLayout countdown = this.findViewById(R.id.setting_countdown);
		// The same items array feeds the dialog, so the labels and the stored indices match.
		countdown.setOnClickListener(new CountdownClickListener(this, items));

		// banner stays null when the flag is set, and onDestroy checks for that.
		if (!ViewUtils.isFlagSet(prefs, "setting_bottom_banner"))
		{
			initBanner();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Null when initBanner never ran.
		if (banner != null)
		{
			banner.destroy();
		}
	}

}
