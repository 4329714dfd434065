/*
 * Finds the app's distribution channel name and caches it. It first checks a static field, then a
 * value saved in the default shared preferences, then the UMENG_CHANNEL entry in the manifest
 * meta-data, which is then saved. The saved value is stored with the app's version code, so after
 * an update the next lookup reads the manifest again.
 */
package com.welletra.btn.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class ChannelHelper {


  private static String channel;

  /**
   * Example: a channel saved under version code 12 is ignored once the app runs as version 13, so
   * the meta-data is read again and saved with 13. An empty result is not saved to preferences,
   * and the lookup runs again on the next call.
   */
  public static String getChannel(Context context) {
    if (!TextUtils.isEmpty(channel)) {
      return channel;
    } else {
      channel = readChannelFromPrefs(context);
      if (!TextUtils.isEmpty(channel)) {
        return channel;
      } else {
        channel = readMetaData(context, "UMENG_CHANNEL");
        if (!TextUtils.isEmpty(channel)) {
          saveChannel(context, channel);
          return channel;
        } else {
          return channel;
        }
      }
    }
  }

  private static String readMetaData(Context context, String key) {
    // Returned when there is no package manager, the package lookup fails, or the app has no
    // meta-data bundle.
    String defaultValue = "Umeng";
    PackageManager pm = context.getPackageManager();
    if (pm != null) {
      try {
        ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
            PackageManager.GET_META_DATA);
        if (ai != null && ai.metaData != null) {
          return ai.metaData.getString(key);
        }
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
    }
    return defaultValue;
  }

  private static String readChannelFromPrefs(Context context) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    int curVersion = getVersionCode(context);
    // Each of three checks returns an empty string so the caller falls back to meta-data: unknown
    // current version, no saved version, or a saved version that differs from the current one.
    if (curVersion == -1) {
      return "";
    }
    final int oldVersion = sp.getInt("cztchannel_version", -1);
    if (oldVersion == -1) {
      return "";
    }
    if (curVersion != oldVersion) {
      return "";
    }
    return sp.getString("UMENG_CHANNEL", "");
  }

  private static void saveChannel(Context context, String channel) {
    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
    final SharedPreferences.Editor editor = sp.edit();
    editor.putString("UMENG_CHANNEL", channel);
    // Storing the version code with the channel is what lets readChannelFromPrefs drop the value
    // after an app update.
    editor.putInt("cztchannel_version", getVersionCode(context));
    editor.commit();
  }

  private static int getVersionCode(Context context) {
    try {
      PackageInfo packageinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      return packageinfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      // -1 marks failure, and readChannelFromPrefs treats it as having no usable saved channel.
      return -1;
    }
  }
}
