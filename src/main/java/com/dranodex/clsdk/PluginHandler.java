/*
 * Loads two asset config files into a singleton: a UTF-8 properties file into a string map, and an
 * XML list that maps integer plugin types to class names. getPlugin later builds a plugin by
 * reflection from that map. initConfig must run before getParams or getPlugin give useful results,
 * and CLSingleSdk calls it from onAppAttachBaseContext. Parse errors print a stack trace and leave
 * in place whatever was read before them.
 */
package com.dranodex.clsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Xml;

import com.dranodex.clsdk.utils.LogUtil;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.xmlpull.v1.XmlPullParser;

public class PluginHandler {

    /** 为了切换环境（是否使用调试环境） */
    public static boolean sIsDebug = false;
    /** 添加插件所需要的参数 */
    private Map<String, String> mParams = new HashMap<>();
    /** 支持的插件 */
    private Map<Integer, String> mSupportPlugins = new HashMap<>();

    PluginHandler() {
    }

    private static class SingletonHolder {
        private static final PluginHandler INSTANCE = new PluginHandler();
    }

    public static PluginHandler getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 获取插件的名字（注意，返回值需要做空检查，如果自己写了配置文件，可能会有一些疏漏）
     *
     * @return 返回值为null，表明配置文件有问题，可以在log中查看
     */
    private String getPluginName(int type) {
        // Stays null when the type was not listed in the XML.
        String pluginName = null;
        if (isSupportPlugin(type)) {
            pluginName = mSupportPlugins.get(type);
        }
        return pluginName;
    }

    /**
     * 判断是否支持此插件
     */
    private boolean isSupportPlugin(int type) {
        return mSupportPlugins.containsKey(type);
    }

    /** 解析"cl_single_params_config.properties"配置文件 */
    private void parseParamsFromAssets(Context context) {
        try {
            Properties properties = new Properties();
            // try-with-resources closes the asset stream even when load throws. A missing asset
            // jumps to the outer catch and leaves mParams unchanged.
            try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("cl_single_params_config.properties"), "UTF-8")) {
                properties.load(reader);
            }
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                // The first value wins: a key already present, for example from an earlier
                // initConfig call, is not overwritten.
                if (!mParams.containsKey(key)) {
                    mParams.put(key, value);
                }

                if ("is_debug".equals(key)) {
                    // Parses the stored value rather than this line's value, so when an earlier
                    // value was kept, the flag follows that one.
                    sIsDebug = Boolean.parseBoolean(mParams.get(key));
                    LogUtil.i("is_debug=" + sIsDebug);
                }
            }
            LogUtil.i("the params from properties file is : " + mParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 解析"cl_single_plugin_config.xml"配置文件 */
    private void parsePluginsFromAssets(Context context) {
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(context.getAssets().open("cl_single_plugin_config.xml"));
            XmlPullParser xmlPullParser = Xml.newPullParser();
            xmlPullParser.setInput(reader);
            int eventType = xmlPullParser.getEventType();
            while (XmlPullParser.END_DOCUMENT != eventType) {
                eventType = xmlPullParser.next();
                if (XmlPullParser.START_TAG == eventType && "plugin".equals(xmlPullParser.getName())) {
                    // Attributes are read by position, whatever their names: the first must be the
                    // class name and the second the integer type.
                    String pluginName = xmlPullParser.getAttributeValue(0);
                    // A non-numeric type throws and ends parsing, and plugins read before it stay
                    // registered. A repeated type keeps the last class name.
                    int pluginType = Integer.parseInt(xmlPullParser.getAttributeValue(1));
                    mSupportPlugins.put(pluginType, pluginName);
                }
            }
            LogUtil.i("the plugins of support is : " + mSupportPlugins.toString());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /** 获取配置文件中的所有参数，共插件调用使用 */
    public Map<String, String> getParams() {
        return mParams;
    }

    /**
     * 根据插件的类型，获取相应的插件
     */
    public Object getPlugin(int type, Activity activity) {
        try {
            Object pluginImp = null;
            if (isSupportPlugin(type)) {
                String pluginName = getPluginName(type);
                // The plugin class needs a constructor that takes exactly one Activity. Any
                // reflection failure prints a stack trace and returns null.
                pluginImp = Class.forName(pluginName).getDeclaredConstructor(Activity.class).newInstance(activity);
            } else {
                LogUtil.e("the config of plugin is not support type : " + type);
            }
            return pluginImp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** 初始化配置 */
    public void initConfig(Context base) {
        // 解析并保存文件中的参数
        parseParamsFromAssets(base);

        // 解析接入的插件配置
        parsePluginsFromAssets(base);
    }

}
