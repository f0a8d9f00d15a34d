package com.dranodex.clsdk.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens the app's page in system settings, where the user can grant the permissions, and closes
 * the activity.
 */
final class OpenSettingsListener implements DialogInterface.OnClickListener {
	final Activity activity;

	OpenSettingsListener(PermissionRequester requester, Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		// A URI such as package:com.fenrelix.dxsrs opens this app's own settings page.
		intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
		activity.startActivity(intent);
		// Finishing after the start leaves the settings page in front.
		activity.finish();
	}
}
