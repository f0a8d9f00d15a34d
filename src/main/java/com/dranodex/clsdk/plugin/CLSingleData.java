/*
 * Statistics sink. No analytics service is connected, so each entry point writes one log line:
 * activity events through the activity overload of report, role and economy events through the
 * Statistics overload, with initOnApp and appDuration formatting their own lines. Nothing is
 * stored, and the calls can come in any order.
 */
package com.dranodex.clsdk.plugin;

import android.app.Activity;
import android.app.Application;

import com.dranodex.clsdk.bean.Statistics;
import com.dranodex.clsdk.utils.LogUtil;

/**
 * Statistics. No analytics service is joined, so each event is reported to the log, one line with
 * the values it was given.
 */
public class CLSingleData {

    CLSingleData() {
    }

    /**
     * Holder idiom: the JVM creates sInstance only when getInstance first touches this class, and
     * class initialisation guarantees the creation happens once, even across threads.
     */
    private static class SingletonClassInstance {
        private static final CLSingleData sInstance = new CLSingleData();
    }

    public static CLSingleData getInstance() {
        return SingletonClassInstance.sInstance;
    }

    /**
     * Logs the event and the activity's simple class name, e.g. onResume on UnityPlayerActivity
     * gives "data onResume : UnityPlayerActivity"; a null activity throws NullPointerException.
     */
    private void report(String event, Activity activity) {
        LogUtil.i("data " + event + " : " + activity.getClass().getSimpleName());
    }

    /**
     * Writes all ten Statistics fields in a fixed order, e.g. with only roleLevel 3 set the line
     * shows roleLevel=3 and userID=null; a null statistics throws NullPointerException at the
     * first getter.
     */
    private void report(String event, Statistics statistics) {
        LogUtil.i("data " + event + " : userID=" + statistics.getUserID() + ", roleName=" + statistics.getRoleName()
                + ", roleLevel=" + statistics.getRoleLevel() + ", serverId=" + statistics.getServerId()
                + ", productId=" + statistics.getProductId() + ", productNum=" + statistics.getProductNum()
                + ", virCurrency=" + statistics.getVirCurrency() + ", virAmount=" + statistics.getVirAmount()
                + ", amount=" + statistics.getAmount() + ", customEvent=" + statistics.getCustomEvent());
    }

    public void initOnApp(Application app) {
        LogUtil.i("data initOnApp : " + app.getPackageName());
    }

    public void initOnActivity(Activity activity) {
        report("initOnActivity", activity);
    }

    public void onResume(Activity activity) {
        report("onResume", activity);
    }

    public void onPause(Activity activity) {
        report("onPause", activity);
    }

    public void onStop(Activity activity) {
        report("onStop", activity);
    }

    public void onExit(Activity activity) {
        report("onExit", activity);
    }

    /**
     * The duration is logged as given, with " ms" appended; nothing here converts it.
     */
    public void appDuration(Activity activity, long duration) {
        LogUtil.i("data appDuration : " + duration + " ms");
    }

    public void onLogin(Activity activity, Statistics statistics) {
        report("onLogin", statistics);
    }

    public void onRegister(Activity activity, Statistics statistics) {
        report("onRegister", statistics);
    }

    public void onEconomy(Activity activity, Statistics statistics) {
        report("onEconomy", statistics);
    }

    public void onCustomEvent(Activity activity, Statistics statistics) {
        report("onCustomEvent", statistics);
    }
}
