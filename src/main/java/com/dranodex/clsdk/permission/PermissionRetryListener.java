/*
 * Dialog button handler that calls requestPermissions on the held requester again, so the same
 * permission list is requested anew; SplashActivityTest uses it after a denial that has a
 * rationale.
 */
package com.dranodex.clsdk.permission;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Asks for the permissions again.
 */
final class PermissionRetryListener implements DialogInterface.OnClickListener {
	final PermissionRequester requester;

	PermissionRetryListener(PermissionRequester requester, Activity activity) {
		this.requester = requester;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		requester.requestPermissions();
	}
}
