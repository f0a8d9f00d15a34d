/*
 * Dialog button handler that finishes the activity it was built with, whatever button or dialog
 * invokes it; which is not read.
 */
package com.dranodex.clsdk.permission;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the activity, and with it the game.
 */
final class ExitGameListener implements DialogInterface.OnClickListener {
	final Activity activity;

	ExitGameListener(PermissionRequester requester, Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
