/*
 * Tests the settings screen through Host: each test opens the dice screen, taps its settings
 * button and lets Host.settle bring SettingsActivity to the front. It then taps the toggles, the
 * countdown dialog and the back, clause and privacy rows, and checks the stored preferences and
 * how the dice screen behaves afterwards. The 500 ms sleeps before taps keep them apart, since a
 * tap that follows another too soon is dropped.
 */
package com.ixleto.dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends AppTest {
    private SettingsActivity openSettings() {
        openDice().findViewById(R.id.settings).performClick();
        // The click only asks for the start; settle builds the settings activity and returns it.
        return (SettingsActivity) Host.settle();
    }

    @Test
    public void togglesCountdownChoiceAndBack() throws InterruptedException {
        SettingsActivity settings = openSettings();
        assertEquals(R.drawable.toggle_on, background(settings.soundToggle));
        // Without this pause the toggle tap could fall inside the gap in which taps are dropped.
        Thread.sleep(500);
        settings.soundToggle.performClick();
        assertEquals(R.drawable.toggle_off, background(settings.soundToggle));
        assertFalse(prefs.isSound());

        assertEquals("无", text(settings, R.id.tv_countdown_desc));
        Thread.sleep(500);
        settings.findViewById(R.id.setting_countdown).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("倒计时", shadowOf(dialog).getTitle().toString());
        assertEquals(7, shadowOf(dialog).getItems().length);
        // Index 2 of the seven choices stores a count of 2 and shows "2s", and picking closes the
        // dialog.
        shadowOf(dialog).clickOnItem(2);
        assertFalse(dialog.isShowing());
        assertEquals(2, prefs.getCount());
        assertEquals("2s", text(settings, R.id.tv_countdown_desc));
        // the install day: no banner
        assertEquals(0, ((ViewGroup) settings.findViewById(R.id.setting_banner_container)).getChildCount());

        Thread.sleep(500);
        settings.findViewById(R.id.back).performClick();
        assertTrue(Host.settle() instanceof DiceActivity1);
    }

    @Test
    public void diceScreenFollowsEveryToggle() throws InterruptedException {
        List<Integer> sounds = new ArrayList<>();
        SettingsActivity settings = openSettings();
        int[] toggles = {R.id.toggle_sound, R.id.toggle_lock, R.id.toggle_shake, R.id.toggle_click, R.id.toggle_dianshu_show};
        // Each toggle is flipped once; since afterwards sound, lock, shake and point display are
        // off while click is on, the first four started on and click started off.
        for (int id : toggles) {
            Thread.sleep(500);
            View toggle = settings.findViewById(id);
            int icon = background(toggle);
            toggle.performClick();
            assertNotEquals(icon, background(toggle));
        }
        assertFalse(prefs.isSound() || prefs.isLock() || prefs.isShake() || prefs.isDianshuShow());
        assertTrue(prefs.isClick());
        // a second tap that comes too soon is dropped
        settings.findViewById(R.id.toggle_click).performClick();
        assertTrue(prefs.isClick());

        Thread.sleep(500);
        settings.findViewById(R.id.back).performClick();
        DiceActivity1 dice = (DiceActivity1) Host.settle();
        // Records every MediaPlayer the app creates, so an empty list proves that nothing tried to
        // play with sound off.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(0));
        Thread.sleep(500);
        dice.findViewById(R.id.content).performClick();
        idle(1100);
        // With click-to-roll on, tapping the content rolled, and the container then holds 5 dice.
        assertEquals(5, ((ViewGroup) dice.findViewById(R.id.container)).getChildCount());
        assertTrue(sounds.isEmpty());
        assertEquals(View.GONE, dice.findViewById(R.id.tv_dianshu).getVisibility());
        DiceImageView die = dice.diceArray[0];
        die.performClick();
        // Lock is off, so tapping a die does not fix it.
        assertFalse(die.isFixed());
        Thread.sleep(500);
        shake(dice);
        idle(1100);
        // Shake is off, so the shake must not roll; the same view still at index 0 shows that.
        assertSame(die, dice.diceArray[0]);

        // Turns click-to-roll off through the preferences alone; the next content tap must leave
        // the dice as they are.
        prefs.setClick(false);
        dice.findViewById(R.id.content).performClick();
        idle(1100);
        assertSame(die, dice.diceArray[0]);
    }

    @Test
    public void settingsBannerShowsAfterTheInstallDay() {
        // Sets the install day to yesterday, so the settings screen loads a banner.
        installedYesterday();
        Host.launch().findViewById(R.id.settings).performClick();
        SettingsActivity settings = (SettingsActivity) Host.settle();
        ViewGroup banner = (ViewGroup) ((ViewGroup) settings.findViewById(R.id.setting_banner_container)).getChildAt(0);
        assertEquals("广告", ((android.widget.TextView) banner.getChildAt(0)).getText().toString());
        assertEquals(1, settings.adState);
        int[] at = new int[2];
        banner.getLocationInWindow(at);
        int bannerTop = at[1];
        for (int id : new int[] {R.id.back, R.id.privacy_btn}) {
            View row = settings.findViewById(id);
            row.getLocationInWindow(at);
            // Each row must have height and end at or above the banner's top: a row at y 300 with
            // height 50 ends at 350, which must not pass the banner top.
            assertTrue(row.getHeight() > 0 && at[1] + row.getHeight() <= bannerTop);
        }
    }

    @Test
    public void clauseAndPrivacyOpenFromSettingsAndCloseWithBack() throws InterruptedException {
        SettingsActivity settings = openSettings();
        // Pairs of row id and the string the opened page must show.
        int[][] pages = {{R.id.clause_btn, R.string.user_clause}, {R.id.privacy_btn, R.string.privacy_policy}};
        for (int[] page : pages) {
            Thread.sleep(500);
            settings.findViewById(page[0]).performClick();
            Activity shown = Host.settle();
            assertEquals(settings.getString(page[1]), text(shown, R.id.text));
            shown.findViewById(R.id.back).performClick();
            // Back finishes the page, and settle returns the same settings instance, restarted.
            assertSame(settings, Host.settle());
        }
    }
}
