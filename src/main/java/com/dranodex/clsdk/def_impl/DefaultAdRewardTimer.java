/*
 * Same three-second delay as the load timer, but it posts message 200, which
 * DefaultAdMessageHandler reports as a reward.
 */
package com.dranodex.clsdk.def_impl;

class DefaultAdRewardTimer extends Thread {
    final DefaultAd outer;

    DefaultAdRewardTimer(DefaultAd defaultAd) {
        this.outer = defaultAd;
    }

    public void run() {
        try {
            sleep(3000);
            this.outer.mHandler.sendEmptyMessage(200);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
