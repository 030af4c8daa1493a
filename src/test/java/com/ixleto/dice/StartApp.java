/*
 * Prints what a user would first see: Host.launch runs the app until it waits, then the class of
 * the front activity and every visible, non-empty text in its view tree are printed, followed by
 * those of the latest dialog if it still shows.
 */
package com.ixleto.dice;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start example, left out of the test run: the README's start command runs it. It starts the
 * app as a phone would and prints the activity in front with the texts on its screen, and the
 * dialog showing, if any.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        Activity front = Host.launch();
        System.out.println("In front: " + front.getClass().getName());
        print(front.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so only a showing one is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog showing:");
            print(dialog.getWindow().getDecorView());
        }
    }

    /**
     * Walks the tree depth first in child order; isShown skips text under any hidden ancestor,
     * though hidden groups are still walked.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
