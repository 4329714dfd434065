/*
 * Process-wide singleton that tracks live activities in a stack and provides navigation and
 * shutdown helpers built on that stack. Activities register through addActivity.
 * finishAllActivities, finishActivity and restartToMain finish them and empty the stack, and
 * exitApp then ends the process. openPage maps a short action string to an activity class and
 * starts it with a "data" extra, while openWebPage starts WebActivity with a page position and an
 * optional URL. The static process-name helpers let callers tell the main process apart from other
 * processes of the same app.
 */
package com.welletra.btn.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welletra.btn.MyApplication;
import com.welletra.btn.network.DataCleaner;
import com.welletra.btn.utils.AppApi;
import com.umeng.analytics.MobclickAgent;

import java.util.Stack;

public class AppManager {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static AppManager instance = new AppManager();
    /**
     * Stays null until the first addActivity call.
     */
    private Stack<Activity> activityStack;

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * True when the running process name equals the package name; for a package "a.b", a process
     * named "a.b" matches while one named "a.b:remote" does not.
     */
    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * 获取当前进程名
     */
    public static final String getProcessName(Context context) {
        String processName = null;

        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));

        // Scans the running processes for the one whose pid is this process; if none matches yet,
        // it sleeps 100 ms and scans again, so the caller blocks until a name is found.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            // take a rest and again
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // An interrupt is only printed; the loop carries on retrying.
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加Activity
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // Duplicates are skipped, so adding the same activity again still leaves a single entry.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * 退出应用程序
     */
    public void exitApp(Context context) {
        finishAllActivities();
        // 统计离线日志
        MobclickAgent.onKillProcess(context);
        // Called last, so the activities are finished and the analytics agent notified before the
        // process terminates with status 0; nothing after this runs.
        System.exit(0);
    }

    /**
     * 打开网页页面
     */
    public void openWebPage(Context context, int position, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("position", position);
        // The "url" extra is set only for a non-null url; WebActivity reads it for position 19.
        if (url != null) {
            intent.putExtra("url", url);
        }
        context.startActivity(intent);
    }

    /**
     * 根据页面名称打开对应的Activity
     */
    public void openPage(Context context, String action, String data) {
        Intent intent = null;
        // Each known action maps to one activity class; an unknown or null action leaves intent
        // null, and nothing is started.
        if ("infoAct".equals(action)) {// 「个人详情」页
            intent = new Intent(context, InfoActivity.class);
        } else if ("callWaitAct".equals(action)) {// 「一键在线等待」页
            intent = new Intent(context, CallWaitActivity.class);
            // 清除该页面之上的Activity
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if ("aboutAct".equals(action)) {// 「关于我们」页
            intent = new Intent(context, AboutActivity.class);
        } else if ("settingAct".equals(action)) {// 「设置」页
            intent = new Intent(context, SettingActivity.class);
        } else if ("loginAct".equals(action)) {// 「登录」页
            intent = new Intent(context, LoginActivity.class);
        } else if ("mainAct".equals(action)) {// 「主页」页
            intent = new Intent(context, MainActivity.class);
        } else if ("descriptAct".equals(action)) {
            intent = new Intent(context, DescriptAct.class);
        } else if ("paymentAct".equals(action)) {
            intent = new Intent(context, PaymentActivity.class);
        } else if ("guide".equals(action)) {
            intent = new Intent(context, GuideActivity.class);
        } else if ("assess".equals(action)) {
            intent = new Intent(context, AssessActivity.class);
        } else if ("rateAct".equals(action)) {
            intent = new Intent(context, ExchangeRateAct.class);
        } else if ("weatherAct".equals(action)) {
            intent = new Intent(context, WeatherActivity.class);
        }
        if (intent != null) {
            // The "data" extra is always put, even when data is null.
            intent.putExtra("data", data);
            context.startActivity(intent);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        if (null != activityStack && activityStack.size() > 0) {
            for (Activity activity : activityStack) {
                // Activities that are already finishing are skipped so finish is not called on
                // them again; the stack is cleared afterwards whatever their state.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
            activityStack.clear();
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
        activityStack.remove(activity);// 删除集合里的activity
    }

    public void restartToMain(Activity context) {
        // Clears the shared component map but puts "isFirstLoad" back as "Loaded", so that one key
        // survives the reset; the session and cached data are then cleared before the UI is
        // rebuilt.
        MyApplication.getInstance().appComponent.clear();
        MyApplication.getInstance().appComponent.put("isFirstLoad", "Loaded");
        AppApi.getInstance().logout();
        AppApi.getInstance().setUserInfo(null);
        DataCleaner.reset();
        if (activityStack != null) {
            // Unlike finishAllActivities, this finishes every tracked activity without checking
            // isFinishing.
            for (Activity activity : activityStack) {
                activity.finish();
            }
            activityStack.clear();
        }
        // Main is started from the caller first; the caller, which may not be in the stack, is
        // then finished as well.
        getInstance().openPage(context, "mainAct", null);
        context.finish();
    }
}
