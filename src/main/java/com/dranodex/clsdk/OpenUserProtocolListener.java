/*
 * When the user-protocol link is clicked, shows the policy detail dialog over the held splash
 * activity; PolicyType.USER_PROTOCOL (1) selects the protocol page instead of the privacy policy.
 */
package com.dranodex.clsdk;

import com.dranodex.clsdk.privacy.PolicyDetailDialog;
import com.dranodex.clsdk.privacy.PolicyType;
import com.dranodex.clsdk.privacy.UserProtocolClickListener;

/** Opens the user protocol. */
final class OpenUserProtocolListener implements UserProtocolClickListener {
    final SplashActivity outer;

    OpenUserProtocolListener(SplashActivity splashActivity) {
        this.outer = splashActivity;
    }

    @Override
    public final void onClick() {
        PolicyDetailDialog.show(outer, PolicyType.USER_PROTOCOL);
    }
}
