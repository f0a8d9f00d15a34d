/*
 * Dismisses the privacy guide before calling its callback's onAgree, so the guide is already
 * closed when the permission request follows.
 */
package com.dranodex.clsdk.privacy;

import android.view.View;

final class AgreeClickListener implements View.OnClickListener {
	final PrivacyGuideDialog dialog;

	AgreeClickListener(PrivacyGuideDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
		dialog.callback.onAgree();
	}
}
