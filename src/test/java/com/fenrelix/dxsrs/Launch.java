package com.fenrelix.dxsrs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranodex.clsdk.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as Android does: the manifest's application, then the launcher SplashActivity.
 * Prints the text of the window in front. Run it with README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // setup() runs create, start and resume, so a dialog opened during startup is already
        // showing.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A showing dialog covers the splash, so its window is printed; with none, the splash's
        // own.
        View front = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : splash.getWindow().getDecorView();
        System.out.println("---- window in front ----");
        print(front);
    }

    private static void print(View view) {
        // Buttons are TextViews too, so their labels print; hidden text is skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
