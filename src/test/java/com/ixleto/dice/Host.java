/*
 * Keeps a static stack of activity controllers, front last, which launch, open, start and settle
 * share. open clears the stack and registers the sounds and sensor, start pushes one activity, and
 * settle drains the main looper and reacts to what the app did. settle calls itself until no new
 * start is pending, the front is not finishing and no unanswered permission request waits. Callers
 * therefore get the activity the app has left in front, or null once every activity has finished.
 */
package com.ixleto.dice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part under Robolectric, which plays the device: it starts the launcher activity,
 * builds each activity the app starts and moves the others through their lifecycle, answers
 * permission requests as a user who allows them, and gives the phone an accelerometer and the
 * sounds their media info.
 */
final class Host {
    /**
     * Controllers in start order, so the last one is the activity in front; open clears it before
     * each app start.
     */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * The shadow keeps returning the latest request, so without this mark settle would answer the
     * same request on every pass and never return.
     */
    private static ShadowActivity.PermissionsRequest answered;

    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Gives the phone its accelerometer and the sounds their media info, then opens the activity. */
    static Activity open(Intent intent) {
        stack.clear();
        // Each raw sound is registered with a 400 ms duration and no preparation delay, keyed by
        // the package's resource URI and the resource id, so the shadow player knows these
        // sources.
        for (int raw : new int[] {R.raw.shake, R.raw.button, R.raw.dice_click}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ixleto.dice/" + raw),
                    new ShadowMediaPlayer.MediaInfo(400, 0));
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        return start(intent);
    }

    /** Builds the activity the intent names, then runs the app until it waits for the user. */
    static Activity start(Intent intent) {
        try {
            // The intent must name an explicit component, whose class is loaded by name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (!stack.isEmpty()) {
                // The old front is paused before the new one is set up and stopped after it, in
                // the order Android uses when one activity covers another.
                front().pause();
            }
            stack.add(Robolectric.buildActivity(type, intent).setup());
            if (stack.size() > 1) {
                stack.get(stack.size() - 2).stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return settle();
    }

    /** Runs the main looper and follows the app's starts, finishes and permission requests. */
    static Activity settle() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        // The system's permission dialog is answered below, from the activity's request.
        if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            // A start the app made becomes the new front, and settling goes on from there.
            return start(next);
        }
        if (!stack.isEmpty() && front().get().isFinishing()) {
            // A finishing front is taken off and through pause, stop and destroy; the one beneath,
            // if any, is restarted and resumed as on a back press.
            stack.remove(stack.size() - 1).pause().stop().destroy();
            if (!stack.isEmpty()) {
                front().restart().resume();
            }
            return settle();
        }
        if (stack.isEmpty()) {
            // Every activity has finished, as when the user leaves the app.
            return null;
        }
        Activity activity = front().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request != null && request != answered) {
            answered = request;
            int[] results = new int[request.requestedPermissions.length];
            // Every requested permission is granted, and each result is PERMISSION_GRANTED (0), so
            // a request for two permissions gets {0, 0}.
            shadowOf(app).grantPermissions(request.requestedPermissions);
            Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            // The answer may start another activity or ask again, so settling repeats.
            return settle();
        }
        return activity;
    }

    private static ActivityController<? extends Activity> front() {
        return stack.get(stack.size() - 1);
    }
}
