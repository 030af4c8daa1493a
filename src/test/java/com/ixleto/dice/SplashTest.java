/*
 * Tests MySplashActivity, the launcher screen: the consent prompt on a first start, leaving the
 * app on disagree, and the ads and phone-state request on later days. Full starts go through Host
 * so that the dice screen that follows is built too. The ad tests build the splash alone while its
 * phone-state request is pending, then call its ad callbacks by hand to drive retries, the
 * countdown and the dismiss path.
 */
package com.ixleto.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SplashTest extends AppTest {
    @Test
    public void firstStartAsksConsentAndAgreeGoesOnToTheDice() {
        // On a first start settle returns the splash, because the prompt waits for the user.
        Activity splash = Host.launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("服务条款和隐私政策提示", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) prompt.findViewById(R.id.message)).getText().toString().startsWith("欢迎使用本软件！"));
        assertEquals("不同意并退出>>", ((TextView) prompt.findViewById(R.id.negative)).getText().toString());
        TextView agree = prompt.findViewById(R.id.positive);
        assertEquals("同意", agree.getText().toString());

        agree.performClick();
        // Agreeing makes the splash request phone state; Host grants it, and the splash goes on to
        // the dice screen.
        Activity front = Host.settle();

        assertFalse(prompt.isShowing());
        assertTrue(prefs.isAgreePrivacy());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(front instanceof DiceActivity1);
        // the install day: no splash ad was fetched and the 看点 button is off
        assertEquals(View.GONE, splash.findViewById(R.id.skip_view).getVisibility());
        assertEquals(View.GONE, front.findViewById(R.id.button_kandian).getVisibility());
    }

    @Test
    public void disagreeLeavesTheApp() {
        Activity splash = Host.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.negative).performClick();
        assertTrue(splash.isFinishing());
        // Disagree finishes the splash, and with no activity left settle gives null.
        assertNull(Host.settle());
        assertFalse(prefs.isAgreePrivacy());
    }

    @Test
    public void laterStartShowsNoPromptAndEndsOnTheDiceAfterTheSplashAds() {
        installedYesterday();
        // On a later day launch runs through the splash on its own and returns the dice screen.
        Activity dice = Host.launch();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(dice instanceof DiceActivity1);
        assertEquals(View.VISIBLE, dice.findViewById(R.id.button_kandian).getVisibility());
    }

    /** A later start whose phone-state request waits for the user, so no ad is asked for yet. */
    private ActivityController<MySplashActivity> splashWaitingForPermission() {
        installedYesterday();
        prefs.setApplyStatePerTime(-1);
        return Robolectric.buildActivity(MySplashActivity.class).setup();
    }

    @Test
    public void splashAdIsFetchedThreeTimesThenTheOtherSdkIsAsked() {
        MySplashActivity splash = splashWaitingForPermission().get();
        splash.onNoAD(new AdError(5004, "no ad"));
        // After the first failed fetch the skip view is shown.
        assertEquals(View.VISIBLE, splash.skipView.getVisibility());
        splash.onNoAD(new AdError(5004, "no ad"));
        // The second failure still makes no second ad container, so the splash fetches again.
        assertNull(splash.adContainer);
        splash.onNoAD(new AdError(5004, "no ad"));
        // The third failure builds the container for the other ad network.
        assertNotNull(splash.adContainer);
        // TTAdNative.loadSplashAd answers with an error posted to the main looper; once that runs
        // the splash finishes and starts the dice screen.
        idle(0);
        assertTrue(splash.isFinishing());
        assertEquals(DiceActivity1.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipTextCountsDownAndTheLastStretchOpensTheDice() {
        MySplashActivity splash = splashWaitingForPermission().get();
        splash.onADPresent();
        splash.onADTick(4600);
        // 4600 ms left reads 3 and keeps the splash open; 1500 ms reads 0 and finishes it.
        assertEquals("点击跳过 3", splash.skipView.getText().toString());
        assertFalse(splash.isFinishing());
        splash.onADTick(1500);
        assertEquals("点击跳过 0", splash.skipView.getText().toString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void dismissedAdJumpsOnlyThroughTheTwoStepGate() {
        ActivityController<MySplashActivity> controller = splashWaitingForPermission();
        MySplashActivity splash = controller.get();
        splash.onADPresent();
        controller.pause();
        // A dismiss while paused must not jump; the jump waits for the resume, so both the dismiss
        // and being back in front are needed.
        splash.onADDismissed();
        assertFalse(splash.isFinishing());
        controller.resume();
        assertTrue(splash.isFinishing());

        MySplashActivity skipped = splashWaitingForPermission().get();
        skipped.onADPresent();
        // With skipped already set, a dismiss does not finish the splash.
        skipped.skipped = true;
        skipped.onADDismissed();
        assertFalse(skipped.isFinishing());
    }

    @Test
    public void phoneStateIsAskedAgainOnlyAfterTwoDays() {
        installedYesterday();
        // 47 hours since the last request is under two days, so none is made; 49 hours is over, so
        // one is made and the stored time is reset to now, within a minute.
        prefs.setApplyStatePerTime(System.currentTimeMillis() - 47 * 3600 * 1000L);
        Activity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());

        prefs.setApplyStatePerTime(System.currentTimeMillis() - 49 * 3600 * 1000L);
        splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        assertNotNull(shadowOf(splash).getLastRequestedPermission());
        assertTrue(System.currentTimeMillis() - prefs.getApplyStatePerTime() < 60000);
    }

    @Test
    public void logoHidesOnRequestAndBackAndHomeAreSwallowed() {
        // need_logo set to false hides the logo; without the extra it shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MySplashActivity.class).putExtra("need_logo", false);
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class, intent).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.app_logo).getVisibility());
        // Both keys report handled, so back does not close the splash and it stays unfinished.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        assertFalse(splash.isFinishing());
        assertEquals(View.VISIBLE,
                Robolectric.buildActivity(MySplashActivity.class).setup().get().findViewById(R.id.app_logo).getVisibility());
    }
}
