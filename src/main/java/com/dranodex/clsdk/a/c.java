/*
 * Contract for a sign-in and pay plugin; isSupportMethod reports by name which calls it handles,
 * e.g. DefaultJoint answers true for login, pay, submit_extra_data and exit.
 */
package com.dranodex.clsdk.a;

import android.app.Activity;

import com.dranodex.clsdk.bean.Order;
import com.dranodex.clsdk.bean.UserExtraData;

/**
 * Sign-in and pay plugin, type 1 in the plugin config.
 */
public interface c {

    boolean isSupportMethod(String method);

    void login(Activity activity);

    void exit(Activity activity);

    void onPrePay(Activity activity);

    void pay(Activity activity, Order order);

    void submitExtraData(Activity activity, UserExtraData data);
}
