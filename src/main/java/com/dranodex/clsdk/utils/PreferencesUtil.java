/*
 * Wraps Android SharedPreferences in static helpers that each open the named file privately, read
 * or write values, and absorb exceptions. Getters print the exception and return the caller's
 * default, while getMap returns null. Writers and clear persist with a synchronous commit and
 * return true whenever no exception was thrown. commit's own boolean result is not consulted, and
 * writer exceptions are dropped without printing.
 */
package com.dranodex.clsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import java.util.Map;

public class PreferencesUtil {
  /**
   * Removes every key stored in sFileName.
   */
  public static boolean clear(Context context, String sFileName) {
    boolean b = false;
    try {
      // MODE_PRIVATE keeps the file visible only to this app.
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      Editor edit = sp.edit();
      // commit blocks the calling thread until the write finishes. True below means only that
      // nothing threw.
      edit.clear().commit();
      b = true;
    } catch (Exception e) {
    }
    return b;
  }

  public static boolean getBoolean(Context context, String sFileName, String key, boolean defValue) {
    boolean b = defValue;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      // A non-boolean value already stored under key makes getBoolean throw ClassCastException,
      // which is caught so defValue is returned. The other typed getters behave the same way.
      b = sp.getBoolean(key, defValue);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return b;
  }

  public static float getFloat(Context context, String sFileName, String key, float defValue) {
    float f = defValue;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      f = sp.getFloat(key, defValue);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return f;
  }

  public static int getInt(Context context, String sFileName, String key, int defValue) {
    int i = defValue;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      // Passing i rather than defValue changes nothing, since i still equals defValue at this
      // point.
      i = sp.getInt(key, i);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return i;
  }

  public static long getLong(Context context, String sFileName, String key, long defValue) {
    long l = defValue;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      l = sp.getLong(key, defValue);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return l;
  }

  public static Map<String, ?> getMap(Context context, String sFileName) {
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      // An existing file with no keys gives an empty map, not null.
      return sp.getAll();
    } catch (Exception e) {
      e.printStackTrace();
    }

    return null;
  }

  public static String getString(Context context, String sFileName, String key,
      String defValue) {
    String s = defValue;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      s = sp.getString(key, defValue);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return s;
  }

  /**
   * b is auto-unboxed for putBoolean, so a null b throws NullPointerException, and the method
   * returns false.
   */
  public static boolean putBoolean(Context context, String sFileName, String key, Boolean b) {
    boolean t = false;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      Editor editor = sp.edit();
      editor.putBoolean(key, b).commit();
      t = true;
    } catch (Exception e) {
    }

    return t;
  }

  public static boolean putFloat(Context context, String sFileName, String key, float f) {
    boolean t = false;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      Editor editor = sp.edit();
      editor.putFloat(key, f).commit();
      t = true;
    } catch (Exception e) {
    }

    return t;
  }

  public static boolean putInt(Context context, String sFileName, String key, int i) {
    boolean t = false;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      Editor editor = sp.edit();
      editor.putInt(key, i).commit();
      t = true;
    } catch (Exception e) {
    }

    return t;
  }

  public static boolean putLong(Context context, String sFileName, String key, long l) {
    boolean t = false;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      Editor edit = sp.edit();
      edit.putLong(key, l).commit();
      t = true;
    } catch (Exception e) {
    }

    return t;
  }

  /**
   * All entries share one editor and one commit, so they are written in a single batch. Each
   * value's runtime type picks the put method. Values of other types, including null and Double,
   * are skipped silently. A null map throws inside the try and returns false.
   */
  public static boolean putMap(Context context, String sFileName, Map<String, ?> map) {
    boolean b = false;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      Editor editor = sp.edit();
      for (String key : map.keySet()) {
        Object obj = map.get(key);
        if (obj instanceof Integer) {
          // Numbers and booleans are rebuilt from their String form, for example 5L to "5" to 5L,
          // which keeps the same value.
          editor.putInt(key, Integer.valueOf(String.valueOf(obj)));
          continue;
        } else if (obj instanceof Boolean) {
          editor.putBoolean(key, Boolean.valueOf(String.valueOf(obj)));
          continue;
        } else if (obj instanceof Float) {
          editor.putFloat(key, Float.valueOf(String.valueOf(obj)));
          continue;
        } else if (obj instanceof Long) {
          editor.putLong(key, Long.valueOf(String.valueOf(obj)));
          continue;
        } else if (obj instanceof String) {
          editor.putString(key, String.valueOf(obj));
        }
      }
      editor.commit();
      b = true;
    } catch (Exception e) {
    }

    return b;
  }

  public static boolean putString(Context context, String sFileName, String key, String s) {
    boolean t = false;
    try {
      SharedPreferences sp = context.getSharedPreferences(sFileName, Context.MODE_PRIVATE);
      Editor edit = sp.edit();
      // Passing null for s to putString acts as removing key.
      edit.putString(key, s).commit();
      t = true;
    } catch (Exception e) {
    }

    return t;
  }
}
