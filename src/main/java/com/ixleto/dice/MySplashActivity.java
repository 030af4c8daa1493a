/*
 * Launch screen that requires privacy consent, may ask for phone-state permission, then shows a
 * SplashAD splash before opening DiceActivity1. When the "splash" flag is set, it opens
 * DiceActivity1 directly. After three failed SplashAD attempts it switches to a TTAdNative splash.
 * Leaving is coordinated through canJump, inBackground and dismissed: ad callbacks and onResume
 * call tryJumpToMain, and onADTick can jump itself. A skipRunnable posted on handler is removed
 * once an ad presents.
 */
package com.ixleto.dice;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.ixleto.dice.ads.AdManagerHolder;
import com.ixleto.dice.util.PrivacyDialog;
import com.ixleto.dice.util.ViewUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class MySplashActivity extends Activity implements SplashADListener
{
	/**
	 * Two-step gate. A tryJumpToMain call made while it is false only sets it. A call made while
	 * it is true starts DiceActivity1 if the activity is in the foreground. onPause clears it.
	 */
	public boolean canJump = false;
	private SplashAD splashAd;
	private ViewGroup splashContainer;
	/**
	 * Last stretch of the ad countdown, in ms. Within it onADTick shows 0 and may jump.
	 */
	private int splashDuration = 2000;
	private long splashStartTime = 0;

	ImageView splashHolder;
	TextView skipView;

	PreferenceStore prefs;
	Handler handler = null;
	TTAdNative ttAdNative;
	FrameLayout adContainer;

	private int retryCount = 0;
	boolean presented = false;
	boolean skipped = false;
	boolean inBackground = false;
	private boolean dismissed = false;

	Runnable skipRunnable = new SplashJumpTask(this);

	@TargetApi(Build.VERSION_CODES.M)
	final void requestPhonePermission()
	{
		List<String> missingPermission = new ArrayList<String>();
		// Only READ_PHONE_STATE is checked. If it is granted, or was asked for within two days,
		// the list stays empty and the flow starts at once.
		if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
		{
		    // 距上次申请超过两天才再次申请
		    if (prefs.getApplyStatePerTime() < 0
		            || (System.currentTimeMillis() - prefs.getApplyStatePerTime()) / 1000 > 3600 * 24 * 2)
		    {
		        // A stored -1 means it was never asked for. Example: a request 50 hours ago gives
		        // 180000 s, which is above 172800 s, so it is asked again.
		        missingPermission.add(Manifest.permission.READ_PHONE_STATE);
				// The time is stored when the request is made, whatever the user then answers.
				prefs.setApplyStatePerTime(System.currentTimeMillis());
			}
		}
		if (missingPermission.size() == 0)
		{
			startSplashFlow();
		}
		else
		{
			// 请求权限，请求的权限组可以为多个
			String[] permissions = new String[missingPermission.size()];
			missingPermission.toArray(permissions);
			// 1024 is only a request code; onRequestPermissionsResult ignores it and continues
			// either way.
			requestPermissions(permissions, 1024);
		}
	}

	/**
	 * 拉取并展示开屏广告
	 *
	 * @param activity      展示广告的activity
	 * @param adContainer   展示广告的容器
	 * @param skipContainer 跳过按钮
	 * @param posId         广告位ID
	 * @param adListener    广告状态监听器
	 * @param fetchDelay    拉取广告的超时时长
	 */
	private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
	                           String posId, SplashADListener adListener, int fetchDelay)
	{
		skipContainer.setVisibility(View.VISIBLE);
		splashStartTime = System.currentTimeMillis();
		splashAd = new SplashAD(activity, skipContainer, posId, adListener, fetchDelay);
		splashAd.fetchAndShowIn(adContainer);
	}

	private String getSplashPosId()
	{
		return "YOUR_SPLASH_POS_ID";
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back and Home key-down events are consumed here instead of being passed on.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
		{
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	final void openMainActivity()
	{
		Intent intent = new Intent(MySplashActivity.this,
		                           DiceActivity1.class);
		MySplashActivity.this.startActivity(intent);
		MySplashActivity.this.finish();
	}

	final void initTtAd()
	{
		// 初始化广告sdk
		AdManagerHolder.init(this);
		// 初始化ttAdNative
		ttAdNative = AdManagerHolder.get().createAdNative(this);
	}

	private void loadTtSplashAd()
	{
		// 创建开屏广告请求参数AdSlot
		final AdSlot adSlot = new AdSlot.Builder()
		.setCodeId("YOUR_TT_SPLASH_CODE_ID")
		.setExpressViewAcceptedSize(ViewUtils.getScreenWidthDp(this),
		                            ViewUtils.getScreenHeightDp(this)
		                            - ViewUtils.getStatusBarHeight(this))
		// 请求的广告View的大小，单位dp
		.build();
		// Looked up from the same view id as splashContainer.
		adContainer = this.findViewById(R.id.splash_container);
		int timeout = 3000;
		// 请求广告，对请求回调的广告作渲染处理
		ttAdNative.loadSplashAd(adSlot, new SplashAdLoadListener(this), timeout);
	}

	private void tryJumpToMain()
	{
		// canJump is already true after the first onResume, so a dismissal in the foreground jumps
		// at once. A dismissal while paused only sets canJump, and the next onResume makes the
		// jump.
		if (canJump)
		{
			if (!inBackground)
			{
				Intent intent = new Intent(MySplashActivity.this,
				                           DiceActivity1.class);
				MySplashActivity.this.startActivity(intent);
				MySplashActivity.this.finish();
			}
		}
		else canJump = true;
	}

	final void startSplashFlow()
	{
		// skipRunnable is posted to run after 4000 ms. onADPresent removes it, and onNoAD replaces
		// it with a 3000 ms post.
		if (!ViewUtils.isFlagSet(prefs, "splash"))
		{
			fetchSplashAD(this, splashContainer, skipView, getSplashPosId(), this, 0);
			handler.postDelayed(skipRunnable, 4000);
		}
		else
		{
			Intent intent = new Intent(MySplashActivity.this, DiceActivity1.class);
			MySplashActivity.this.startActivity(intent);
			MySplashActivity.this.finish();
		}
	}

	/**
	 * 广告点击回调
	 */
	@Override
	public void onADClicked()
	{

	}

	/**
	 * 广告关闭回调
	 */
	@Override
	public void onADDismissed()
	{
		Log.i("AD_DEMO", "SplashADDismissed");
		// Once skipped is true, dismissals here and ticks in onADTick are ignored.
		if (!skipped)
		{
			// 如果没有点击跳过
			dismissed = true;
			tryJumpToMain();
		}
	}

	/**
	 * 广告曝光回调
	 */
	@Override
	public void onADExposure()
	{
		Log.i("AD_DEMO", "SplashADExposure");
	}

	/**
	 * 广告加载成功回调
	 *
	 * @param expireTimestamp：广告的过期时间戳
	 */
	@Override
	public void onADLoaded(long expireTimestamp)
	{
		Log.i("AD_DEMO", "onADLoaded");
	}

	/**
	 * 广告展示成功回调
	 */
	@Override
	public void onADPresent()
	{
		// Presenting resets the retries and cancels the pending skipRunnable. handler is then
		// nulled, so later null checks skip it.
		retryCount = 0;
		presented = true;
		if (handler != null)
		{
			handler.removeCallbacks(skipRunnable);
			handler = null;
		}
		splashHolder.setVisibility(View.INVISIBLE);
	}

	/**
	 * 广告倒计时回调
	 *
	 * @param millisUntilFinished：剩余毫秒数
	 */
	@Override
	public void onADTick(long millisUntilFinished)
	{
		if (dismissed || skipped)
			return;
		// The number shown is whole seconds beyond the final stretch: 4600 ms left gives
		// round(2.6) = 3, and anything under 2000 ms gives 0.
		long value = millisUntilFinished >= splashDuration ?
		             Math.round((millisUntilFinished - splashDuration) / 1000f) : 0;
		skipView.setText(String.format("点击跳过 %d", value));
		// Inside the final 2000 ms, a tick jumps to DiceActivity1 when canJump is armed and the
		// activity is in the foreground.
		if (millisUntilFinished < splashDuration && canJump && !inBackground)
		{
			Intent intent = new Intent(MySplashActivity.this, DiceActivity1.class);
			MySplashActivity.this.startActivity(intent);
			MySplashActivity.this.finish();
		}
	}

	/**
	 * 广告加载失败回调：广告加载、展示出错回调
	 *
	 * @param adError：错误码和包含了错误信息的对象
	 */
	@Override
	public void onNoAD(AdError adError)
	{
		// Failures with retryCount 0 and 1 each refetch, so SplashAD is tried three times in all
		// before the fallback.
		if (retryCount <= 1)
		{
			++retryCount;
			fetchSplashAD(this, splashContainer, skipView, getSplashPosId(), this, 0);
		}
		else
		{
			// The fallback drops any pending skipRunnable, posts a fresh one 3000 ms out on a new
			// Handler, then loads the TTAdNative splash.
			if (handler != null)
			{
				handler.removeCallbacks(skipRunnable);
				handler = null;
			}
			handler = new Handler();
			handler.postDelayed(skipRunnable, 3000);
			loadTtSplashAd();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_splash);
		splashContainer = this.findViewById(R.id.splash_container);
		skipView = findViewById(R.id.skip_view);
		skipView.setVisibility(View.GONE);
		splashHolder = findViewById(R.id.splash_holder);
		// need_logo defaults to true, so only an explicit false hides the logo.
		if (!this.getIntent().getBooleanExtra("need_logo", true))
		{
			findViewById(R.id.app_logo).setVisibility(View.GONE);
		}
		handler = new Handler();
		prefs = new PreferenceStore(this, "shaizi");
		// The ad SDKs are initialized only after privacy consent. Without it, the dialog's two
		// listeners decide what happens next.
		if (prefs.isAgreePrivacy())
		{
			GDTADManager.getInstance().initWith(this, "YOUR_GDT_APP_ID");
			initTtAd();

			// Runtime permissions exist from API 23 (M), so older versions go straight to the
			// splash flow.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
			{
				// 申请权限
				requestPhonePermission();
			}
			else
			{
				startSplashFlow();
			}
		}
		else
		{
			PrivacyDialog dialog = new PrivacyDialog(this);
			dialog.initView();
			dialog.setCancelable(false);
			dialog.setTitle("服务条款和隐私政策提示");
			dialog.setMessage("欢迎使用本软件！\n" +
			                  "在您使用本软件前，请您认真阅读并了解相应的隐私政策和服务协议，以了解我们的服务内容和对您相关个人信息的处理规则。我们将严格的按照隐私政策和服务协议为您提供服务，保护您的个人信息。\n" +
			                  "另外为了更好地使用产品功能，需征求您的允许，获得以下权限：\n" +
			                  "设备信息。用户根据不同的设备及系统版本来提供不同的功能和体验，获取产品的使用情况及bug信息，帮助我们不断改进产品功能和体验。\n");
			dialog.setPositiveButton("同意", new SplashStartClickListener(this));
			dialog.setNegativeButton("不同意并退出>>", new SplashBackClickListener(this));
			dialog.show();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 无论权限是否被授予都继续开屏流程
		startSplashFlow();
	}

	@Override
	protected void onPause()
	{

		super.onPause();
		// Pausing disarms canJump, so no jump is started in the background.
		inBackground = true;
		canJump = false;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		inBackground = false;
		// A jump armed while paused is taken now. canJump is then left true, so the next dismissal
		// or final tick jumps at once.
		if (canJump)
		{
			tryJumpToMain();
		}
		canJump = true;
	}
}
