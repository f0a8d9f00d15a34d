package com.dranodex.clsdk;

import com.dranodex.clsdk.privacy.PrivacyDialogCallback;
import com.dranodex.clsdk.utils.PreferencesUtil;

/** Agree keeps the flag that checkPrivacy reads and asks for permissions; reject closes the splash. */
final class PrivacyChoiceCallback implements PrivacyDialogCallback {
    final SplashActivity outer;

    PrivacyChoiceCallback(SplashActivity splashActivity) {
        this.outer = splashActivity;
    }

    @Override
    public final void onAgree() {
        // Kept before permissions are asked for, so a later start skips the guide even if they are
        // never granted.
        PreferencesUtil.putBoolean(outer, "P_F_PRI", "khsp", true);
        outer.helper.requestPermissions();
    }

    @Override
    public final void onReject() {
        outer.finish();
    }
}
