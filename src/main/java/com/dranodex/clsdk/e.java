package com.dranodex.clsdk;

import com.dranodex.clsdk.permission.PermissionCallback;

/** Starts the game once the permissions are granted. */
final class e implements PermissionCallback {
    final /* synthetic */ SplashActivity outer;

    e(SplashActivity splashActivity) {
        this.outer = splashActivity;
    }

    @Override
    public final void onPermissionsGranted() {
        SplashActivity.startGameActivity(outer);
    }
}
