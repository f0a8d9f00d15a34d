package com.dranodex.clsdk.def_impl;

import android.app.Activity;
import android.text.TextUtils;

import com.dranodex.clsdk.CLSingleSdk;
import com.dranodex.clsdk.a.c;
import com.dranodex.clsdk.bean.LoginResult;
import com.dranodex.clsdk.bean.Order;
import com.dranodex.clsdk.bean.UserExtraData;
import com.dranodex.clsdk.plugin.CLSingleJoint;
import com.dranodex.clsdk.utils.LogUtil;
import com.dranodex.clsdk.utils.PreferencesUtil;
import com.dranodex.clsdk.utils.ToastUtil;

import java.util.UUID;

/**
 * The SDK's stand-in for a channel's sign-in and pay service, used when the plugin config names
 * no sign-in and pay plugin. Sign-in is a guest account kept on the device. No pay service is
 * joined, so every payment stays unpaid.
 */
public class DefaultJoint implements c {
    /**
     * File and key of the guest id; renaming either gives every device a new guest at its next
     * sign-in.
     */
    private static final String PREFS_FILE = "cl_single_default_joint";
    private static final String KEY_USER_ID = "guest_user_id";

    @Override
    public boolean isSupportMethod(String method) {
        return "login".equals(method) || "pay".equals(method) || "submit_extra_data".equals(method)
                || "exit".equals(method);
    }

    @Override
    public void login(Activity activity) {
        // The guest id is made on the first sign-in and kept, so every later start gets it again.
        String userId = PreferencesUtil.getString(activity, PREFS_FILE, KEY_USER_ID, null);
        // An empty stored id counts as missing, so a blank value is replaced, not handed to the
        // game.
        if (TextUtils.isEmpty(userId)) {
            userId = UUID.randomUUID().toString();
            PreferencesUtil.putString(activity, PREFS_FILE, KEY_USER_ID, userId);
        }
        LoginResult loginResult = new LoginResult();
        loginResult.setUserId(userId);
        CLSingleSdk.getInstance().getInitListener().onLoginSuccess(loginResult);
    }

    @Override
    public void exit(Activity activity) {
        // Goes straight to the game's onGameExit with no confirmation step.
        CLSingleSdk.getInstance().getInitListener().onGameExit();
    }

    @Override
    public void onPrePay(Activity activity) {
        // Read from CLSingleJoint, not passed in, so it must be set there before onPrePay runs; a
        // null order fails at getOrderNo.
        Order order = CLSingleJoint.getInstance().getOrder();
        LogUtil.i("onPrePay, orderNo : " + order.getOrderNo() + ", productId : " + order.getProductId()
                + ", amount : " + order.getAmount());
    }

    @Override
    public void pay(Activity activity, Order order) {
        // onPaySuccess is never called from here; the user sees only a long toast.
        LogUtil.e("payment is not available, order " + order.getOrderNo() + " is not paid");
        ToastUtil.defL("支付暂不可用", activity);
    }

    @Override
    public void submitExtraData(Activity activity, UserExtraData data) {
        LogUtil.i("submitExtraData, dataType : " + data.getDataType() + ", roleId : " + data.getRoleId()
                + ", roleName : " + data.getRoleName() + ", roleLevel : " + data.getRoleLevel()
                + ", serverId : " + data.getServerId() + ", serverName : " + data.getServerName());
    }
}
