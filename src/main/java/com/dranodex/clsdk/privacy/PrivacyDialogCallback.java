/*
 * Guide outcomes; PrivacyChoiceCallback saves the choice on agree and closes the splash on reject.
 */
package com.dranodex.clsdk.privacy;

/**
 * 同意、拒绝回调
 */
public interface PrivacyDialogCallback {

	void onAgree();

	void onReject();
}
