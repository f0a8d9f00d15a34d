/*
 * Relays Application and Activity lifecycle calls from the host app to two lists: b instances
 * built by reflection from class names read through ManifestUtil, and CLActivityAdapter objects
 * registered through addActivityAdapter. onAppAttachBaseContext must come first, because it
 * rebuilds the b list and loads PluginHandler's config. onAppCreate then stores the Application
 * and forwards onProxyCreate to the b list. init, called from the first Activity, checks its
 * arguments, records the start time and initializes the joint, data and ad singletons. onDestroy
 * reports the elapsed time, and pause, resume and stop reach CLSingleData before any adapter sees
 * them.
 */
package com.dranodex.clsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.dranodex.clsdk.a.b;
import com.dranodex.clsdk.adapter.CLActivityAdapter;
import com.dranodex.clsdk.listener.CLInitListener;
import com.dranodex.clsdk.plugin.CLSingleAd;
import com.dranodex.clsdk.plugin.CLSingleData;
import com.dranodex.clsdk.plugin.CLSingleJoint;
import com.dranodex.clsdk.utils.LogUtil;
import com.dranodex.clsdk.utils.ManifestUtil;

import java.util.ArrayList;
import java.util.List;

public class CLSingleSdk {

    /** 进入游戏的时间戳，用于统计时长 */
    private long mEnterStamp;
    /**
     * Set only by checkActivityAndListener, after the activity has passed the null and finishing
     * checks.
     */
    private Activity mCurrActivity;
    private Application mApplication;
    private CLInitListener mInitListener;
    /**
     * Rebuilt on each onAppAttachBaseContext call and iterated in insertion order: the game proxy
     * first, then the plugin proxies in their comma order.
     */
    private List<b> mAppListenerList = new ArrayList<>();
    /**
     * Only grows, and there is no removal. addActivityAdapter skips an adapter already present by
     * equals, so each adapter gets each forwarded Activity callback once.
     */
    private List<CLActivityAdapter> mActivityAdapterList = new ArrayList<>();

    CLSingleSdk() {
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches SingletonHolder, and
     * class initialization makes it one shared instance across threads.
     */
    private static class SingletonHolder {
        private static final CLSingleSdk INSTANCE = new CLSingleSdk();
    }

    public static CLSingleSdk getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Loads a listener by reflection through its no-arg constructor. A name starting with "." gets
     * "com.dranodex.clsdk" in front, e.g. ".x.Y" becomes "com.dranodex.clsdk.x.Y". Returns null, after
     * printing the stack trace, when the class cannot be loaded, created or cast.
     */
    private b newAppListener(String fullClassName) {
        // 如果全类名开头是"."，证明是自己的模块
        if (fullClassName.startsWith(".")) {
            fullClassName = "com.dranodex.clsdk" + fullClassName;
        }
        try {
            // Needs a public no-arg constructor. Any failure, including a ClassCastException when
            // the class is not a b, ends up in the catch below.
            return (b) Class.forName(fullClassName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 作为插件时，检查activity是否为空，是否finishing，是否为空 */
    private void checkActivityAndListener(Activity activity, CLInitListener initListener) {
        if (activity == null) {
            LogUtil.e("activity is null");
            throw new RuntimeException("activity is null");
        }
        if (activity.isFinishing()) {
            LogUtil.e("activity is finishing");
            throw new RuntimeException("activity is finishing");
        }
        if (initListener == null) {
            LogUtil.e("CLInitListener is null");
            throw new RuntimeException("CLInitListener is null");
        }
        // 设置当前的Activity
        mCurrActivity = activity;
        // 设置初始化监听者
        mInitListener = initListener;
    }

    /**
     * 添加Activity监听
     */
    public void addActivityAdapter(CLActivityAdapter adapter) {
        if (!mActivityAdapterList.contains(adapter)) {
            mActivityAdapterList.add(adapter);
        }
    }

    /** 作为插件时，获取Application */
    public Application getApplication() {
        return mApplication;
    }

    /** 作为插件时，获取初始化监听对象 */
    public CLInitListener getInitListener() {
        return mInitListener;
    }

    /**
     * 获取子渠道ID
     *
     * @return 返回值为空表示配置文件不存在，或者没有配置此参数
     */
    public String getSubPackageId() {
        // Reads the map that PluginHandler fills in initConfig. Before onAppAttachBaseContext has
        // run, this takes the empty branch and returns "" with an error log.
        String subPkgId = PluginHandler.getInstance().getParams().get("cl_sub_pkg_id");
        if (TextUtils.isEmpty(subPkgId)) {
            LogUtil.e("does't found cl_sub_pkg_id in cl_single_params_config.properties");
            return "";
        }
        LogUtil.i("the cl_sub_pkg_id is : " + subPkgId);
        return subPkgId;
    }

    /** 作为插件时，在第一个Activity中初始化 */
    public void init(Activity activity, CLInitListener initListener) {
        // Throws RuntimeException for a null or finishing activity or a null listener, before the
        // timestamp is set or any plugin is initialized.
        checkActivityAndListener(activity, initListener);
        // Start point for the session length that onDestroy reports.
        mEnterStamp = System.currentTimeMillis();
        CLSingleJoint.getInstance().init(activity);
        CLSingleData.getInstance().initOnActivity(activity);
        CLSingleAd.getInstance().init(activity);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onAppAttachBaseContext(Application app, Context base) {
        // Installed first so that classes loaded by reflection below can come from secondary dex
        // files.
        MultiDex.install(app);
        // Cleared so that a repeated call does not stack up duplicate listeners.
        mAppListenerList.clear();
        String gameAppProxyName = ManifestUtil.getString(base, "cl_single_game_proxy_name", null);
        LogUtil.i("the game app proxy is : " + gameAppProxyName);
        String pluginAppProxyName = ManifestUtil.getString(base, "cl_single_plugin_proxy_name", null);
        LogUtil.i("the plugin app proxy is : " + pluginAppProxyName);
        // The game proxy is added ahead of any plugin proxy, so it receives each forwarded
        // callback first. A name that fails to load is skipped, not fatal.
        if (!TextUtils.isEmpty(gameAppProxyName) && newAppListener(gameAppProxyName) != null) {
            mAppListenerList.add(newAppListener(gameAppProxyName));
        }
        if (!TextUtils.isEmpty(pluginAppProxyName)) {
            // Split on commas with no trimming, so ".a.A,.b.B" yields two names. Names must not
            // carry spaces, because a leading space stops the "." prefix rule and becomes part of
            // the class name.
            String[] appProxyNameArray = pluginAppProxyName.split(",");
            for (String appProxyName : appProxyNameArray) {
                if (newAppListener(appProxyName) != null) {
                    mAppListenerList.add(newAppListener(appProxyName));
                }
            }
        }

        // Config is loaded before the listeners get the base context, so their
        // onProxyAttachBaseContext can already read PluginHandler params.
        PluginHandler.getInstance().initConfig(base);

        for (b listener : mAppListenerList) {
            listener.onProxyAttachBaseContext(base);
        }
    }

    public void onAppConfigurationChanged(Application app, Configuration newConfig) {
        for (b listener : mAppListenerList) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onAppCreate(Application app) {
        // Stored for getApplication, which returns null until the Application's onCreate forwards
        // here.
        mApplication = app;
        CLSingleData.getInstance().initOnApp(app);

        for (b listener : mAppListenerList) {
            listener.onProxyCreate();
        }
    }

    public void onAppTerminate() {
        for (b listener : mAppListenerList) {
            listener.onProxyTerminate();
        }
    }

    public void onBackPressed(Activity activity) {
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onBackPressed(activity);
        }
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onConfigurationChanged(activity, newConfig);
        }
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onCreate(activity, savedInstanceState);
        }
    }

    public void onDestroy(Activity activity) {
        // Elapsed milliseconds since init. For example, init at 1,000,000 and destroy at 1,060,000
        // gives 60,000. If init never ran, mEnterStamp is 0 and the value is the whole current
        // epoch time.
        long totalTime = System.currentTimeMillis() - mEnterStamp;
        CLSingleData.getInstance().appDuration(activity, totalTime);
        // The duration is reported before onExit, and both happen before the adapters get
        // onDestroy.
        CLSingleData.getInstance().onExit(activity);

        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onDestroy(activity);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onNewIntent(activity, intent);
        }
    }

    public void onPause(Activity activity) {
        // CLSingleData sees the pause before any registered adapter does, as it also does for
        // resume and stop.
        CLSingleData.getInstance().onPause(activity);
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onPause(activity);
        }
    }

    public void onRequestPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onRequestPermissionResult(activity, requestCode, permissions, grantResults);
        }
    }

    public void onRestart(Activity activity) {
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onRestart(activity);
        }
    }

    public void onResume(Activity activity) {
        CLSingleData.getInstance().onResume(activity);

        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onResume(activity);
        }
    }

    public void onSaveInstanceState(Activity activity, Bundle outState) {
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onSaveInstanceState(activity, outState);
        }
    }

    public void onStart(Activity activity) {
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onStart(activity);
        }
    }

    public void onStop(Activity activity) {
        CLSingleData.getInstance().onStop(activity);
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onStop(activity);
        }
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        for (CLActivityAdapter adapter : mActivityAdapterList) {
            adapter.onWindowFocusChanged(activity, hasFocus);
        }
    }

}
