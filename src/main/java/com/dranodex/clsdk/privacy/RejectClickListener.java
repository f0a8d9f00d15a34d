/*
 * Dismisses the privacy guide, then calls its callback's onReject; in the splash, that finishes
 * the activity without requesting permissions.
 */
package com.dranodex.clsdk.privacy;

import android.view.View;

final class RejectClickListener implements View.OnClickListener {
	final PrivacyGuideDialog dialog;

	RejectClickListener(PrivacyGuideDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		dialog.callback.onReject();
	}
}
