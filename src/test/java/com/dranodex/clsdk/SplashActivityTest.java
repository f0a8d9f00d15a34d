/*
 * Robolectric tests of the splash flow: a privacy guide on first start, whose links open detail
 * pages; agree saves the choice and requests three permissions under request code 1137; reject
 * closes the splash. Permission results are then fed in directly, covering all granted (start the
 * game), denied with rationale (ask again) and denied for good (settings or exit). Helpers locate
 * views by resource name, because the SDK has no R class.
 */
package com.dranodex.clsdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranodex.clsdk.privacy.PrivacyGuideDialog;
import com.dranodex.clsdk.utils.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The three permissions the splash requests, in the order the tests expect to find them in
     * each request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    /**
     * setup takes the activity through create, start and resume; the tests then find the guide
     * already showing, which means the privacy step has run by then.
     */
    private static SplashActivity start() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static View find(Dialog dialog, String name) {
        return dialog.findViewById(ResourceUtil.getId(dialog.getContext(), name));
    }

    /** Clicks a button of the latest alert dialog, which hands the click on through the looper. */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // The button click is only handed on through the main looper, so the looper is idled
        // before its effects are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the splash and agrees to the privacy guide, which asks for the permissions. */
    private static SplashActivity agreed() {
        SplashActivity splash = start();
        // Clicking agree dismisses the guide and triggers the first permission request, which the
        // permission tests build upon.
        find(ShadowDialog.getLatestDialog(), "cl_single_btn_agree").performClick();
        return splash;
    }

    @Test
    public void firstStartShowsTheGuideWhoseLinksOpenTheirPages() throws Exception {
        SplashActivity splash = start();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof PrivacyGuideDialog && guide.isShowing());
        TextView content = (TextView) find(guide, "cl_single_tv_content");
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // Exactly two links are expected: the user protocol first and the privacy policy second,
        // matching the order of the pages below.
        assertEquals(2, links.length);

        // Each row holds a link's expected dialog title and the asset file its WebView should
        // load.
        String[][] pages = {{"用户协议", "cl_single_dranodex_user_protocol.html"},
                {"隐私政策", "cl_single_dranodex_privacy_policy.html"}};
        for (int k = 0; k < pages.length; k++) {
            links[k].onClick(content);
            Dialog detail = ShadowDialog.getLatestDialog();
            assertEquals(pages[k][0], ((TextView) find(detail, "cl_single_tv_title")).getText().toString());
            assertEquals("file:///android_asset/" + pages[k][1],
                    shadowOf((WebView) find(detail, "cl_single_wv_content")).getLastLoadedUrl());
            // Opening the asset throws if the file is absent, which is why the test declares
            // throws Exception; close releases the stream.
            splash.getAssets().open(pages[k][1]).close();
            find(detail, "cl_single_btn_back").performClick();
            assertFalse(detail.isShowing());
            // Back has to close only the detail page, leaving the guide open for the next link.
            assertTrue(guide.isShowing());
        }
    }

    @Test
    public void agreeKeepsTheChoiceAndAsksForThePermissions() {
        SplashActivity splash = agreed();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertFalse(guide.isShowing());
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(1137, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        SplashActivity again = start();
        // With the choice saved, a second start shows no new guide, so the latest dialog is still
        // the first one.
        assertSame(guide, ShadowDialog.getLatestDialog());
        // The second start goes straight to the permission request.
        assertEquals(1137, shadowOf(again).getLastRequestedPermission().requestCode);
    }

    @Test
    public void rejectClosesTheSplash() {
        SplashActivity splash = start();
        find(ShadowDialog.getLatestDialog(), "cl_single_btn_reject").performClick();
        assertTrue(splash.isFinishing());
        // A rejection must not lead to any permission request.
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void grantedPermissionsStartTheGame() {
        SplashActivity splash = agreed();
        // Result 0 is PackageManager.PERMISSION_GRANTED for each of the three permissions.
        splash.onRequestPermissionsResult(1137, PERMISSIONS, new int[]{0, 0, 0});
        Intent game = shadowOf(splash).getNextStartedActivity();
        assertEquals("com.fenrelix.dxsrs.UnityPlayerActivity", game.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedWithRationaleOffersToAskAgain() {
        SplashActivity splash = agreed();
        for (String permission : PERMISSIONS) {
            // With the rationale flag set for every permission, a denial counts as one the user
            // can be asked about again.
            shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(1137, PERMISSIONS, new int[]{-1, -1, -1});
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("这些是游戏的基础权限，拒绝将无法游戏，请同意后继续", shadowOf(retry).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        PermissionsRequest second = shadowOf(splash).getLastRequestedPermission();
        // A new request object proves the retry button actually asked again instead of leaving the
        // first request in place.
        assertNotSame(first, second);
        assertArrayEquals(PERMISSIONS, second.requestedPermissions);
        // Retrying keeps the splash open.
        assertFalse(splash.isFinishing());
    }

    @Test
    public void deniedForGoodLeadsToSettingsOrExit() {
        SplashActivity splash = agreed();
        // One grant and two denials (-1 is PERMISSION_DENIED) with no rationale set are treated as
        // denied for good and lead to the settings dialog.
        splash.onRequestPermissionsResult(1137, PERMISSIONS, new int[]{0, -1, -1});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("缺少游戏所需的必要权限，去设置中打开权限", shadowOf(dialog).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.fenrelix.dxsrs", settings.getData().toString());
        assertTrue(splash.isFinishing());

        SplashActivity other = start();
        // All three denied without rationale leads to the same dialog, where this time the
        // negative button is taken.
        other.onRequestPermissionsResult(1137, PERMISSIONS, new int[]{-1, -1, -1});
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
        // Drains every intent the second splash started and checks that none of them opens the
        // settings page.
        for (Intent started; (started = shadowOf(other).getNextStartedActivity()) != null; ) {
            assertNotEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        }
    }
}
