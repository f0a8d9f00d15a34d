/*
 * Clickable span for one policy name inside the guide dialog's text. A click calls whichever of
 * the dialog's two listeners matches its policy type, or does nothing if that listener is null.
 * The link is drawn in a fixed color with no underline.
 */
package com.dranodex.clsdk.privacy;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class PolicyLinkSpan extends ClickableSpan {
    final PrivacyGuideDialog dialog;

    final int policyType;

    PolicyLinkSpan(PrivacyGuideDialog dialog, int policyType) {
        this.dialog = dialog;
        this.policyType = policyType;
    }

    @Override
    public final void onClick(View view) {
        if (PolicyType.USER_PROTOCOL == policyType && dialog.userProtocolListener != null) {
            dialog.userProtocolListener.onClick();
        } else if (PolicyType.PRIVACY_POLICY == policyType && dialog.privacyPolicyListener != null) {
            dialog.privacyPolicyListener.onClick();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // Keeps the default link styling before the color and underline are overridden.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#f7cc46"));
        ds.setUnderlineText(false);
    }
}
