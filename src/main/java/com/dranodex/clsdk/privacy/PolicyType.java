package com.dranodex.clsdk.privacy;

/**
 * 协议类型
 */
public final class PolicyType {
	/** 用户协议 */
	public static final int USER_PROTOCOL = 1;
	/** 隐私政策 */
	public static final int PRIVACY_POLICY = 2;
}
