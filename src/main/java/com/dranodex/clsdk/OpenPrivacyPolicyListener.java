/*
 * When the privacy-policy link is clicked, shows the policy detail dialog over the held splash
 * activity; PolicyType.PRIVACY_POLICY (2) selects the privacy page instead of the user protocol.
 */
package com.dranodex.clsdk;

import com.dranodex.clsdk.privacy.PolicyDetailDialog;
import com.dranodex.clsdk.privacy.PolicyType;
import com.dranodex.clsdk.privacy.PrivacyPolicyClickListener;

/** Opens the privacy policy. */
final class OpenPrivacyPolicyListener implements PrivacyPolicyClickListener {
    final SplashActivity outer;

    OpenPrivacyPolicyListener(SplashActivity splashActivity) {
        this.outer = splashActivity;
    }

    @Override
    public final void onClick() {
        PolicyDetailDialog.show(outer, PolicyType.PRIVACY_POLICY);
    }
}
