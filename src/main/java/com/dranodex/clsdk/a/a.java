package com.dranodex.clsdk.a;

import android.app.Activity;

import com.dranodex.clsdk.bean.Advertise;

/**
 * Ad plugin, type 2 in the plugin config.
 */
public interface a {

    /**
     * Callers check a method name such as load_video_ad before calling it.
     */
    boolean isSupportMethod(String method);

    void loadVideoAd(Activity activity, Advertise advertise);

    void showVideoAd(Activity activity, Advertise advertise);
}
