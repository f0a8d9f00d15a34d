/*
 * Turns timer messages into listener callbacks on the handler's thread: code 100 reports the
 * owner's current advertise as loaded, code 200 as rewarded, and other codes are ignored.
 */
package com.dranodex.clsdk.def_impl;

import android.os.Handler;
import android.os.Message;

import com.dranodex.clsdk.CLSingleSdk;

class DefaultAdMessageHandler extends Handler {
    final DefaultAd outer;

    DefaultAdMessageHandler(DefaultAd defaultAd) {
        this.outer = defaultAd;
    }

    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (100 == msg.what) {
            CLSingleSdk.getInstance().getInitListener().onAdLoaded(outer.mCurrAdvertise);
        } else if (200 == msg.what) {
            CLSingleSdk.getInstance().getInitListener().onAdReward(outer.mCurrAdvertise);
        }
    }
}
