/*
 * Connects the permission step to the game: once onPermissionsGranted fires, it calls
 * SplashActivity's static startGameActivity for the held splash.
 */
package com.dranodex.clsdk;

import com.dranodex.clsdk.permission.PermissionCallback;

/** Starts the game once the permissions are granted. */
final class StartGameCallback implements PermissionCallback {
    final SplashActivity outer;

    StartGameCallback(SplashActivity splashActivity) {
        this.outer = splashActivity;
    }

    @Override
    public final void onPermissionsGranted() {
        SplashActivity.startGameActivity(outer);
    }
}
