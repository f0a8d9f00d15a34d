/*
 * Called when the guide's user-protocol link is tapped; OpenUserProtocolListener opens the page.
 */
package com.dranodex.clsdk.privacy;

/**
 * 用户协议链接点击回调
 */
public interface UserProtocolClickListener {

	void onClick();
}
