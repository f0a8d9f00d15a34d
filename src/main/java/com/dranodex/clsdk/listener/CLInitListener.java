/*
 * In the code shown, onLoginSuccess is called by DefaultJoint.login with the guest id, onGameExit
 * by DefaultJoint.exit, and onAdShow by DefaultAd.showVideoAd before its reward timer starts.
 */
package com.dranodex.clsdk.listener;

import com.dranodex.clsdk.bean.Advertise;
import com.dranodex.clsdk.bean.LoginResult;
import com.dranodex.clsdk.bean.Order;

/**
 * The game's callbacks, handed to CLSingleSdk.init.
 */
public interface CLInitListener {

    void onInitSuccess();

    void onLoginSuccess(LoginResult loginResult);

    void onPaySuccess(Order order);

    void onLogout();

    void onGameExit();

    void onSwitchAccount(LoginResult loginResult);

    void onAdReward(Advertise advertise);

    void onAdLoaded(Advertise advertise);

    void onAdLoadFail(Advertise advertise);

    void onAdShow(Advertise advertise);

    void onAdShowFail(Advertise advertise);

    void onAdClick(Advertise advertise);
}
