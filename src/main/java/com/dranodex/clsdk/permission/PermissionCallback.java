/*
 * Implemented by StartGameCallback, which launches the game when onPermissionsGranted fires.
 */
package com.dranodex.clsdk.permission;

/**
 * 权限请求回调
 */
public interface PermissionCallback {

	void onPermissionsGranted();
}
