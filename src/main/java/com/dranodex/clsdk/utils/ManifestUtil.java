/*
 * Reads the app's own manifest <meta-data/> entries, converting between Boolean, Integer and
 * String when the stored type differs from the one the caller asks for. Each typed getter returns
 * the caller's default when the key is missing, has another type, or fails to convert. getObj
 * returns the raw value, or null.
 */
package com.dranodex.clsdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

/**
 * 读取<meta-data/>对应的信息
 */
public class ManifestUtil {

  public static Boolean getBoolean(Context context, String key, boolean defaultValue) {
    Boolean value = defaultValue;
    try {
      Object obj = readKey(context, key);
      if (obj instanceof Boolean) {
        value = (Boolean) obj;
      } else if (obj instanceof String) {
        // Gives true only for "true" in any letter case; any other text, such as "yes", gives
        // false rather than the default.
        value = Boolean.valueOf((String) obj);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }

  public static int getInt(Context context, String key, int defaultValue) {
    int value = defaultValue;
    try {
      Object obj = readKey(context, key);
      if (obj instanceof Integer) {
        value = (Integer) obj;
      } else if (obj instanceof String) {
        // Text that is not a whole number, such as "abc", throws NumberFormatException, which is
        // caught so the default is returned.
        value = Integer.valueOf((String) obj);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }

  public static Object getObj(Context context, String key) {
    return readKey(context, key);
  }

  public static String getString(Context context, String key, String defaultValue) {
    String value = defaultValue;
    try {
      Object obj = readKey(context, key);
      if (obj instanceof String) {
        value = (String) obj;
      } else if (obj instanceof Integer || obj instanceof Boolean) {
        // Other stored types, such as a Float, fall through and leave the default.
        value = String.valueOf(obj);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * Returns null when the package lookup fails or no meta-data is declared. Otherwise it returns
   * the Bundle's value for key, which is null when the key is absent.
   */
  private static Object readKey(Context context, String key) {
    Object obj = null;
    Bundle metaData;

    try {
      ApplicationInfo appInfo = context.getPackageManager()
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      metaData = appInfo.metaData;
      // No <meta-data/> declared in the manifest
      if (metaData == null) {
        return null;
      }
      obj = metaData.get(key);
    } catch (NameNotFoundException e) {
      return null;
    }
    return obj;
  }
}
