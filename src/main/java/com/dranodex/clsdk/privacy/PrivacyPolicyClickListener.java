/*
 * Called when the guide's privacy-policy link is tapped; OpenPrivacyPolicyListener opens the page.
 */
package com.dranodex.clsdk.privacy;

/**
 * 隐私政策链接点击回调
 */
public interface PrivacyPolicyClickListener {

	void onClick();
}
