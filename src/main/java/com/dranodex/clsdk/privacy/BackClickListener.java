/*
 * Back button of the policy detail dialog: dismisses only that dialog and leaves the guide beneath
 * it showing.
 */
package com.dranodex.clsdk.privacy;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final PolicyDetailDialog dialog;

	BackClickListener(PolicyDetailDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
