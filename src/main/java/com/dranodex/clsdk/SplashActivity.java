/*
 * Launch screen that can fade in a splash image, then runs a privacy consent check and a
 * permission request before opening the game activity by class name. onCreate creates the
 * PermissionRequester, with StartGameCallback as its callback, before either branch, because
 * checkPrivacy uses it. Permission results from the system are handed back to that requester.
 */
package com.dranodex.clsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.dranodex.clsdk.permission.PermissionRequester;
import com.dranodex.clsdk.privacy.PrivacyGuideDialog;
import com.dranodex.clsdk.utils.LogUtil;
import com.dranodex.clsdk.utils.PreferencesUtil;

public class SplashActivity extends Activity {

    Activity activity;
    private String splashFlag;
    PermissionRequester helper;

    final void checkPrivacy() {
        // Reads the flag "khsp" from preferences "P_F_PRI", defaulting to false.
        if (!PreferencesUtil.getBoolean(activity, "P_F_PRI", "khsp", false)) {
            // Consent is not yet stored, so the dialog takes over, with separate listeners for the
            // choice and for opening each document.
            PrivacyGuideDialog.show(activity, new PrivacyChoiceCallback(this), new OpenUserProtocolListener(this), new OpenPrivacyPolicyListener(this));
        } else {
            // Consent is already stored, so go straight to the permission request.
            helper.requestPermissions();
        }
    }

    /** 启动游戏主界面并关闭闪屏页 */
    static void startGameActivity(SplashActivity splashActivity) {
        try {
            // If the class is missing or the start fails, the stack trace is printed and the
            // splash stays open.
            Class<?> gameActivityClass = Class.forName("com.fenrelix.dxsrs.UnityPlayerActivity");
            splashActivity.startActivity(new Intent(splashActivity, gameActivityClass));
            splashActivity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        splashFlag = "{PLACE_HOLDER}";
        helper = PermissionRequester.create(this, new StartGameCallback(this));
        // Only the exact string "YES" selects the splash; any other value goes straight to
        // checkPrivacy.
        if ("YES".equals(splashFlag)) {
            LogUtil.i("need splash");
            int splashId = getResources().getIdentifier("cl_single_splash", "layout", getPackageName());
            setContentView(splashId);
            // Fades from transparent to opaque over 2000 ms, and plays once because repeatCount is
            // 0.
            AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setRepeatCount(0);
            anim.setDuration(2000);

            ImageView imageView = findViewById(getResources().getIdentifier("cl_single_splash_img", "id", getPackageName()));
            imageView.setAnimation(anim);
            anim.setAnimationListener(new SplashFadeListener(this));

        } else {
            LogUtil.i("don't need splash");
            checkPrivacy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards requestCode and grantResults but not the permission names.
        helper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

}
