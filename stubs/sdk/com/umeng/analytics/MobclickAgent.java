/* Stand-in for Umeng analytics (an analytics service, not served here): a plain replacement that only logs. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public static void onResume(Context context) {
        // Umeng's MobclickAgent records sessions and events for its service; here each call writes
        // only a log line.
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId) {
        Log.d(TAG, "event " + eventId);
    }

    public static void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }
}
