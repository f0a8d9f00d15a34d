/*
 * Shows a non-cancelable privacy prompt sized to a share of the screen, whose text embeds
 * clickable links to the user agreement and the privacy policy. Link clicks go through
 * PolicyLinkSpan back to the listeners stored here, which is why those fields are package-visible.
 * The reject and agree buttons get listeners that hold this dialog and so reach its callback. The
 * size is computed in the constructor and applied to the root layout in onCreate.
 */
package com.dranodex.clsdk.privacy;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranodex.clsdk.utils.ResourceUtil;

/**
 * 隐私协议指引对话框
 */
public final class PrivacyGuideDialog extends Dialog {
    /**
     * 宿主Context
     */
    Context context;

    /**
     * 协议按钮点击回调用户协议
     */
    UserProtocolClickListener userProtocolListener;
    /**
     * 协议按钮点击回调隐私政策
     */
    PrivacyPolicyClickListener privacyPolicyListener;

    /**
     * 同意、拒绝回调
     */
    PrivacyDialogCallback callback;

    /**
     * 对话框宽度
     */
    private int dialogWidth;
    /**
     * 对话框高度
     */
    private int dialogHeight;

    /**
     * 权限指引内容
     */
    private TextView contentText;
    /**
     * 拒绝按钮
     */
    private Button rejectButton;
    /**
     * 同意按钮
     */
    private Button agreeButton;

    private PrivacyGuideDialog(Context context, PrivacyDialogCallback callback, UserProtocolClickListener userProtocolListener, PrivacyPolicyClickListener privacyPolicyListener) {
        // The theme is looked up by name at run time through ResourceUtil.
        super(context, ResourceUtil.getStyleId(context, "clSingleDetailDialogTheme"));
        this.context = context;
        this.callback = callback;
        this.userProtocolListener = userProtocolListener;
        this.privacyPolicyListener = privacyPolicyListener;
        // Neither the back key nor an outside touch closes it, so the user has to press one of the
        // two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Example: a 1080×2400 px screen gives 1080 × 0.9 = 972 px wide and 2400 × 0.7 = 1680 px
        // high, with casts truncating any fraction.
        dialogWidth = (int) (getScreenWidth(this.context) * 0.9);
        dialogHeight = (int) (getScreenHeight(this.context) * 0.7);
    }

    /**
     * Falls back to 0 if reading the display metrics throws.
     */
    private static int getScreenWidth(Context context) {
        int width = 0;
        try {
            width = context.getResources().getDisplayMetrics().widthPixels;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return width;
    }

    /**
     * Wraps the policy name in title marks and spans its whole length with a PolicyLinkSpan tied
     * to this dialog.
     */
    private SpannableString buildPolicyLink(int policyType) {
        String policyName = null;
        if (PolicyType.USER_PROTOCOL == policyType) {
            policyName = "《用户协议》";
        } else if (PolicyType.PRIVACY_POLICY == policyType) {
            policyName = "《隐私政策》";
        }
        SpannableString link = new SpannableString(policyName);
        ClickableSpan span = new PolicyLinkSpan(this, policyType);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right before or after out of the span, so
        // only the name itself is clickable.
        link.setSpan(span, 0, policyName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return link;
    }

    public static void show(Context context, PrivacyDialogCallback callback, UserProtocolClickListener userProtocolListener, PrivacyPolicyClickListener privacyPolicyListener) {
        new PrivacyGuideDialog(context, callback, userProtocolListener, privacyPolicyListener).show();
    }

    /**
     * Falls back to 0 if reading the display metrics throws.
     */
    private static int getScreenHeight(Context context) {
        int height = 0;
        try {
            height = context.getResources().getDisplayMetrics().heightPixels;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return height;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "cl_single_dialog_privacy_guide"), null));
        RelativeLayout rootLayout = findViewById(ResourceUtil.getId(context, "cl_single_rl_root"));
        // Fixes the root layout to the pixel size computed in the constructor.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(dialogWidth, dialogHeight));
        contentText = findViewById(ResourceUtil.getId(context, "cl_single_tv_content"));
        rejectButton = findViewById(ResourceUtil.getId(context, "cl_single_btn_reject"));
        agreeButton = findViewById(ResourceUtil.getId(context, "cl_single_btn_agree"));

        SpannableStringBuilder content = new SpannableStringBuilder();
        content.append("感谢您信任并选择我们游戏！\n");
        content.append("我们非常重视您的个人信息和隐私保护，为了保障您的个人权益，在您进入游戏前，请务必审核阅读");
        // Appending a SpannableString keeps its ClickableSpan inside the builder, so the link
        // survives into the TextView.
        content.append(buildPolicyLink(PolicyType.USER_PROTOCOL));
        content.append("与");
        content.append(buildPolicyLink(PolicyType.PRIVACY_POLICY));
        content.append("内的所有条款，尤其是：\n\n");
        content.append("1.为了为您推荐您可能感兴趣的内容/商业广告等信息、丰富信息推荐维度，可能需要您开启地理位置权限，您有权拒绝授权。\n\n");
        content.append("2.我们可能会申请存储权限，用于存放广告下载的应用、读取图片/视频用于分享。\n\n");
        content.append("3.我们可能会申请电话权限，以保障软件服务的安全运营及效率、完成广告和信息的推送和统计。请您放心，我们不会通过该权限获取您的电话号码、通话内容，也不会在您不知情的情况下拨打电话。\n\n");
        content.append("4.我们可能会申请麦克风、摄像头权限、用于您通过语音、视频与其他玩家互动交流以及为您提供游戏内的情节互动功能。\n\n");
        // The policy names in this closing sentence are plain text, not links.
        content.append("您点击“同意”的行为即表示您已阅读完毕并同意《用户协议》和《隐私政策》的全部内容。");
        contentText.setText(content);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());

        rejectButton.setOnClickListener(new RejectClickListener(this));
        agreeButton.setOnClickListener(new AgreeClickListener(this));
    }
}
