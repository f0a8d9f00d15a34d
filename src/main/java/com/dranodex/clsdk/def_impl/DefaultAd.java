package com.dranodex.clsdk.def_impl;

import android.app.Activity;

import com.dranodex.clsdk.CLSingleSdk;
import com.dranodex.clsdk.a.a;
import com.dranodex.clsdk.bean.Advertise;

/**
 * The SDK's own stand-in for an ad network, used when the plugin config names no ad plugin. An
 * ad is loaded three seconds after it is asked for, and a shown ad gives its reward three seconds
 * after it starts.
 */
public class DefaultAd implements a {
    /** Made on the thread that creates this ad, so the callbacks run on that thread's looper. */
    final DefaultAdMessageHandler mHandler = new DefaultAdMessageHandler(this);
    /**
     * Only the latest request is kept; each load or show overwrites it.
     */
    Advertise mCurrAdvertise;

    @Override
    public boolean isSupportMethod(String method) {
        // Only these two names; the ad plugin handles no other method.
        return "load_video_ad".equals(method) || "show_video_ad".equals(method);
    }

    @Override
    public void loadVideoAd(Activity activity, Advertise advertise) {
        mCurrAdvertise = advertise;
        new DefaultAdLoadTimer(this).start();
    }

    @Override
    public void showVideoAd(Activity activity, Advertise advertise) {
        mCurrAdvertise = advertise;
        // onAdShow goes out at once, before the reward timer even starts.
        CLSingleSdk.getInstance().getInitListener().onAdShow(advertise);
        new DefaultAdRewardTimer(this).start();
    }
}
