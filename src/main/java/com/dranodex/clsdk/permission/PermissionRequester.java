/*
 * Asks the host activity's user for runtime permissions in two rounds, a fixed base list first and
 * then a separate extra list, and reports success through the callback. requestPermissions drops
 * permissions already granted and asks the system only for the rest. The activity must forward its
 * permission result to onRequestPermissionsResult, which starts the extra round once every base
 * permission is granted. If a base permission is refused, a non-cancelable dialog is shown and the
 * callback is not called. Below Android 6.0 the callback fires at once, since permissions there
 * are granted at install.
 */
package com.dranodex.clsdk.permission;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;

public final class PermissionRequester {
	/**
	 * Request codes that let onRequestPermissionsResult tell which round a returned result belongs
	 * to.
	 */
	private static final int TAG_REQUEST_PERMISSION_TIP = 1137;
	private static final int TAG_REQUEST_EXTRA_PERMISSION = 1138;

	/**
	 * 所需权限列表
	 */
	private String[] permissions = {
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.READ_PHONE_STATE
	};
	/**
	 * 其他权限列表
	 */
	private String[] extraPermissions = {};

	/**
	 * 正在请求的权限列表
	 */
	LinkedList<String> pendingPermissions;

	/**
	 * 宿主Activity
	 */
	private Activity activity;

	/**
	 * 权限请求回调
	 */
	private PermissionCallback callback;

	/**
	 * 正在请求的其他权限列表
	 */
	private LinkedList<String> pendingExtraPermissions;

	private PermissionRequester(Activity activity, PermissionCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	/**
	 * 创建新的请求器
	 *
	 * @param activity Activity对象
	 * @param callback 权限回调
	 */
	public static PermissionRequester create(Activity activity, PermissionCallback callback) {
		return new PermissionRequester(activity, callback);
	}

	/**
	 * Copies the queue into an array of exactly its size, since the platform call takes an array;
	 * the answer comes back later through the activity's onRequestPermissionsResult with the given
	 * code.
	 */
	private static void startPermissionRequest(Activity activity, LinkedList<String> permissions, int requestCode) {
		String[] permissionArray = new String[permissions.size()];
		permissions.toArray(permissionArray);

		ActivityCompat.requestPermissions(activity, permissionArray, requestCode);
	}

	/**
	 * Filters the list in place, so the caller's queue ends up holding only permissions not yet
	 * granted; a null or empty list is left untouched.
	 */
	private static void removeGrantedPermissions(Activity activity, LinkedList<String> permissions) {
		if (permissions == null || permissions.isEmpty()) {
			return;
		}

		Iterator<String> iterator = permissions.iterator();
		while (iterator.hasNext()) {
			String permission = iterator.next();
			// 移除已获得的，剩下未获得的
			if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(activity, permission)) {
				// Removing through the iterator avoids the ConcurrentModificationException that
				// removing from the list inside the loop would raise.
				iterator.remove();
			}
		}
	}

	/**
	 * 提交权限请求
	 */
	public final void requestPermissions() {
		// 6.0版本之前不用动态权限，直接走权限回掉
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			callback.onPermissionsGranted();
			return;
		}

		// 将要申请的权限从数组移入pending队列，并移除已获得的权限
		pendingPermissions = new LinkedList<>(Arrays.asList(permissions));
		removeGrantedPermissions(activity, pendingPermissions);
		// When everything is already granted, no system prompt is shown and the flow goes straight
		// to the extra round.
		if (pendingPermissions.isEmpty()) {
			requestExtraPermissions();
			return;
		}

		startPermissionRequest(activity, pendingPermissions, TAG_REQUEST_PERMISSION_TIP);
	}

	/**
	 * Second round, run only after the base round succeeds; with extraPermissions as initialized
	 * here, which is empty, the queue is empty and the callback fires with no system prompt.
	 */
	private void requestExtraPermissions() {
		// 6.0版本之前不用动态权限，直接走权限回掉
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			callback.onPermissionsGranted();
			return;
		}

		// 将要申请的权限从数组移入pending队列，并移除已获得的权限
		pendingExtraPermissions = new LinkedList<>(Arrays.asList(extraPermissions));
		removeGrantedPermissions(activity, pendingExtraPermissions);
		if (pendingExtraPermissions.isEmpty()) {
			callback.onPermissionsGranted();
			return;
		}

		startPermissionRequest(activity, pendingExtraPermissions, TAG_REQUEST_EXTRA_PERMISSION);
	}

	/**
	 * activity收到系统推送过来的权限结果
	 */
	public final void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
		// An empty result array, which the platform delivers when the request is interrupted, is
		// ignored, so neither the callback nor a dialog follows.
		if (grantResults.length <= 0) {
			return;
		}

		if (TAG_REQUEST_PERMISSION_TIP == requestCode) {
			// 如果每项权限都同意，再申请其他权限
			boolean allGranted = true;
			for (int grantResult : grantResults) {
				if (PackageManager.PERMISSION_GRANTED != grantResult) {
					allGranted = false;
					break;
				}
			}
			// Every base permission granted: move on to the extra round rather than calling back
			// directly.
			if (allGranted) {
				requestExtraPermissions();
				return;
			}

			// 剩余未被授权的权限列表
			removeGrantedPermissions(activity, pendingPermissions);

			// Starts true and turns false on the first still-denied permission for which the
			// system would show no rationale, which after a refusal means the user chose not to be
			// asked again.
			boolean showPermissionMessageDialog = true;
			for (String permission : pendingPermissions) {
				// 只要有一个权限选择了不再询问，就引导去设置中打开
				if (!activity.shouldShowRequestPermissionRationale(permission)) {
					showPermissionMessageDialog = false;
					break;
				}
			}

			AlertDialog permissionMessageDialog;
			// All denied permissions can still be asked again, so a single-button dialog hands
			// this requester and the activity to a retry listener.
			if (showPermissionMessageDialog) {
				permissionMessageDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("温馨提示").setMessage("这些是游戏的基础权限，拒绝将无法游戏，请同意后继续")
						.setPositiveButton("确定", new PermissionRetryListener(this, activity)).create();
			} else {
				// At least one permission can no longer be requested in-app, so the dialog offers
				// a settings button and an exit button instead.
				permissionMessageDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("温馨提示").setMessage("缺少游戏所需的必要权限，去设置中打开权限")
						.setPositiveButton("设置", new OpenSettingsListener(this, activity))
						.setNegativeButton("退出游戏", new ExitGameListener(this, activity)).create();
			}
			permissionMessageDialog.show();
		} else if (TAG_REQUEST_EXTRA_PERMISSION == requestCode) {
			// 回调权限授权结果
			callback.onPermissionsGranted();
		}
	}
}
