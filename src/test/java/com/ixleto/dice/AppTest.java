/*
 * Base class for the Robolectric tests. Each test gets a fresh PreferenceStore on the test
 * application and a half-second pause so the shared debounce accepts its first tap. Helpers set
 * consent and the install date before launch. The remaining static helpers advance the main
 * looper's clock, push an accelerometer reading, and read back text and the resource ids that
 * images and backgrounds were created from.
 */
package com.ixleto.dice;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixleto.dice.util.ViewUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

import java.time.Duration;
import java.util.Calendar;

/** What the app's tests share: its stored settings, the clock and what a screen shows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    PreferenceStore prefs;

    @Before
    public void waitPastTheLastTap() throws InterruptedException {
        // Settings written here before a launch are what the launched activity finds, and the
        // tests rely on this.
        prefs = new PreferenceStore(RuntimeEnvironment.getApplication(), "shaizi");
        // isFastClick's clock is the phone's own and outlives a test
        Thread.sleep(500);
    }

    /** Consent given and installed today: the splash goes straight on, with no ads. */
    DiceActivity1 openDice() {
        prefs.setAgreePrivacy(true);
        prefs.setApplyStatePerTime(System.currentTimeMillis());
        // Saving today as the install date makes isAdDisabled true, so the dice tests run without
        // ad loads.
        ViewUtils.saveInstallDate(prefs);
        return (DiceActivity1) Host.launch();
    }

    /** Consent given and installed yesterday: the ads are on. */
    void installedYesterday() {
        prefs.setAgreePrivacy(true);
        prefs.setApplyStatePerTime(System.currentTimeMillis());
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so on the first of a month this still gives
        // the previous month's last day, and isAdDisabled returns false.
        day.add(Calendar.DAY_OF_MONTH, -1);
        prefs.setInstallYear(day.get(Calendar.YEAR));
        prefs.setInstallMonth(day.get(Calendar.MONTH));
        prefs.setInstallDay(day.get(Calendar.DAY_OF_MONTH));
    }

    static void idle(long millis) {
        // idleFor advances the paused main looper's clock and runs every task due in that span, so
        // delayed posts such as countdown steps fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A strong shake of the phone, as its accelerometer reports it. */
    static void shake(android.app.Activity screen) {
        SensorManager sensors = screen.getSystemService(SensorManager.class);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {12, 12, 12}).build());
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int image(ImageView view) {
        // An ImageView with no drawable reads as 0, so tests can compare against 0 to mean no
        // image.
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int background(View view) {
        // Unlike image, there is no null check here, so the view must have a background.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
