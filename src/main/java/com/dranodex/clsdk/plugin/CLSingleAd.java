/*
 * Entry point for ad calls: init picks the ad plugin for the activity, falling back to DefaultAd,
 * and each load or show call first checks that the plugin supports the method, then validates the
 * advertise before delegating. init must run first; until then isSupport returns false and every
 * load or show call does nothing.
 */
package com.dranodex.clsdk.plugin;

import android.app.Activity;
import android.text.TextUtils;

import com.dranodex.clsdk.PluginHandler;
import com.dranodex.clsdk.a.a;
import com.dranodex.clsdk.bean.Advertise;
import com.dranodex.clsdk.def_impl.DefaultAd;
import com.dranodex.clsdk.utils.LogUtil;
import com.dranodex.clsdk.utils.ToastUtil;

public class CLSingleAd {
    private a mAdPlugin;

    CLSingleAd() {
    }

    // Lazily created singleton holder
    private static class SingletonClassInstance {
        /**
         * Built once, when getInstance first loads the holder class.
         */
        private static final CLSingleAd sInstance = new CLSingleAd();
    }

    public static CLSingleAd getInstance() {
        return SingletonClassInstance.sInstance;
    }

    public void init(Activity activity) {
        // If the plugin handler returns null, the built-in DefaultAd is used, so mAdPlugin is
        // non-null after init.
        this.mAdPlugin = (a) PluginHandler.getInstance().getPlugin(2, activity);
        if (this.mAdPlugin == null) {
            this.mAdPlugin = new DefaultAd();
        }
    }

    public boolean isSupport(String method) {
        if (this.mAdPlugin == null) {
            return false;
        }
        if (this.mAdPlugin.isSupportMethod(method)) {
            return true;
        }
        LogUtil.i(this.mAdPlugin.toString() + "don't support : " + method);
        return false;
    }

    public void loadVideoAd(Activity activity, Advertise advertise) {
        if (isSupport("load_video_ad")) {
            if (checkAdvertise(activity, advertise)) {
                this.mAdPlugin.loadVideoAd(activity, advertise);
            }
        }
    }

    public void showVideoAd(Activity activity, Advertise advertise) {
        if (isSupport("show_video_ad")) {
            if (checkAdvertise(activity, advertise)) {
                this.mAdPlugin.showVideoAd(activity, advertise);
            }
        }
    }

    /**
     * advertise must not be null, because its getters are called directly.
     */
    private boolean checkAdvertise(Activity activity, Advertise advertise) {
        boolean isCheckSucc = true;
        // Every failed check appends its message, so one toast lists all problems; for example, an
        // empty rewardName and a rewardCount of 0 give two messages.
        String errorMsg = "";
        if (TextUtils.isEmpty(advertise.getAdSpaceId())) {
            isCheckSucc = false;
            errorMsg = errorMsg + "adSpaceId不能为空--";
        }
        if (TextUtils.isEmpty(advertise.getRewardName())) {
            isCheckSucc = false;
            errorMsg = errorMsg + "rewardName不能为空--";
        }
        if (advertise.getRewardCount() <= 0) {
            isCheckSucc = false;
            errorMsg = errorMsg + "rewardCount值不合法--";
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.defL(errorMsg, activity);
        }
        return isCheckSucc;
    }
}
