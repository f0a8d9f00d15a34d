/*
 * Simulates an ad load delay: a thread waits three seconds, then posts empty message 100 through
 * the owning ad's handler.
 */
package com.dranodex.clsdk.def_impl;

class DefaultAdLoadTimer extends Thread {
    final DefaultAd outer;

    DefaultAdLoadTimer(DefaultAd defaultAd) {
        this.outer = defaultAd;
    }

    public void run() {
        try {
            sleep(3000);
            this.outer.mHandler.sendEmptyMessage(100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
