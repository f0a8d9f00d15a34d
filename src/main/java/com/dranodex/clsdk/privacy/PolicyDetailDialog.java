/*
 * Shows a full-screen dialog with a back button, a title and a WebView that loads a bundled HTML
 * page for either the user agreement or the privacy policy. show builds and displays it in one
 * step. onCreate looks up the layout and views by name through ResourceUtil, then picks the title
 * and page from the policy type.
 */
package com.dranodex.clsdk.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dranodex.clsdk.utils.ResourceUtil;

/**
 * 隐私协议详情对话框
 */
public final class PolicyDetailDialog extends Dialog {
	/**
	 * 宿主Context
	 */
	private Context context;

	/**
	 * 当前显示类型：用户协议、隐私政策
	 *
	 * @see PolicyType
	 */
	private int policyType;

	/**
	 * 返回按钮
	 */
	private ImageButton backButton;
	/**
	 * 标题
	 */
	private TextView titleText;
	/**
	 * 内容
	 */
	private WebView contentWebView;

	private PolicyDetailDialog(Context context, int policyType) {
		// Translucent full-screen theme, so the dialog covers the screen with no title bar.
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = context;
		this.policyType = policyType;
		// Touches outside do not close it; the back button's listener receives this dialog.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 显示协议详情
	 *
	 * @param context    宿主Context
	 * @param policyType 协议类型
	 * @see PolicyType
	 */
	public static void show(Context context, int policyType) {
		new PolicyDetailDialog(context, policyType).show();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The content view must be set before the lookups below, or findViewById finds nothing.
		setContentView(ResourceUtil.getLayoutId(context, "cl_single_dialog_detail"));
		backButton = findViewById(ResourceUtil.getId(context, "cl_single_btn_back"));
		titleText = findViewById(ResourceUtil.getId(context, "cl_single_tv_title"));
		contentWebView = findViewById(ResourceUtil.getId(context, "cl_single_wv_content"));

		backButton.setOnClickListener(new BackClickListener(this));

		// A type matching neither constant leaves the title and the WebView empty.
		if (PolicyType.USER_PROTOCOL == policyType) {
			titleText.setText("用户协议");
			contentWebView.loadUrl("file:///android_asset/cl_single_dranodex_user_protocol.html");
		} else if (PolicyType.PRIVACY_POLICY == policyType) {
			titleText.setText("隐私政策");
			contentWebView.loadUrl("file:///android_asset/cl_single_dranodex_privacy_policy.html");
		}
	}
}
