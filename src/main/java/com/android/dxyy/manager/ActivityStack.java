/*
 * Keeps a static, app-wide list of live BaseActivity instances in push order, so index 0 is the
 * root and the last entry is the top. Callers add and drop entries with push and remove, and the
 * finish helpers, tab selection and lookup all read this list. Every launch helper goes through
 * launchActivity. That method uses currentActivity, or else the top entry, as the Intent's
 * context, attaches an optional model as JSON, and ignores launches that come within 500 ms of the
 * previous one.
 */
package com.android.dxyy.manager;

import android.app.Activity;
import android.content.Intent;

import com.android.dxyy.MyApplication;
import com.android.dxyy.base.BaseActivity;
import com.android.dxyy.base.BaseModel;
import com.android.dxyy.tabView.MainActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    /**
     * Preferred launch context; when it is null, launchActivity falls back to the top of
     * activityStack.
     */
    public static Activity currentActivity = null;
    public static List<BaseActivity> activityStack = new ArrayList<>();

    public static void push(BaseActivity activity) {
        activityStack.add(activity);
    }

    //退出应用程序
    public static void exitApp() {
        MobclickAgent.onKillProcess(MyApplication.instance);
        for (BaseActivity activity : activityStack) {
            activity.finish();
        }
        System.exit(0);
    }

    //如果有相同的Activity存在栈，则结束掉
    public static void finishDuplicates(Activity topActivity) {
        if (topActivity == null) return;
        if (activityStack == null || activityStack.size() <= 1) return;
        // Scans only indices 1 to size-2, so neither the root nor the last entry is ever finished,
        // and it stops at the first activity whose local class name matches; with three entries
        // only index 1 is checked.
        for (int i = 1; i < activityStack.size() - 1; i++) {
            Activity activity = activityStack.get(i);
            if (activity.getLocalClassName().equals(topActivity.getLocalClassName())) {
                activity.finish();
                break;
            }
        }
    }

    /**
     * The top is the most recently pushed entry; an empty list gives null.
     */
    public static BaseActivity getTopActivity() {
        if (activityStack == null) return null;
        if (activityStack.size() == 0) return null;
        BaseActivity baseActivity = activityStack.get(activityStack.size() - 1);
        return baseActivity;
    }

    /**
     * Only calls finish; the entry stays in activityStack until remove is called for it.
     */
    public static void finishTop() {
        Activity top = getTopActivity();
        if (null != top) {
            top.finish();
        }
    }

    public static void finishAllButRoot() {
        // Walks down from the top and stops before index 0, keeping the root; with four entries it
        // finishes indices 3, 2 and 1.
        for (int i = activityStack.size() - 1; i > 0; i--) {
            activityStack.get(i).finish();
        }
    }

    public static void startActivity(Class destClass) {
        launchActivity(destClass, null, false, false);
    }

    public static void selectMainTab(int index) {
        // get(0) throws on an empty list, so a root activity must already be pushed; the tab
        // changes only when that root is a MainActivity.
        BaseActivity activity = activityStack.get(0);
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).selectTab(index);
        }
    }


    //根据Activity的名字获取Activity的对象
    public static BaseActivity getActivity(String activityName) {
        for (BaseActivity activity : activityStack) {
            // This is a substring match on the local class name, searched from the root upward, so
            // the lowest match wins; a short name like "Main" matches any class whose name
            // contains it.
            if (activity.getLocalClassName().contains(activityName)) {
                return activity;
            }
        }
        return null;
    }

    public static void startActivityWithModel(Class destClass, BaseModel model) {
        launchActivity(destClass, model, false, false);
    }

    public static void startActivityAndFinish(Class destClass, BaseModel model, boolean isFinishCurrent) {
        launchActivity(destClass, model, isFinishCurrent, false);
    }

    public static void launchActivity(Class destClass, BaseModel model, boolean isFinishCurrent, boolean isNewTask) {
        // lastStartTime starts at 0, so the first call always passes. After a launch at t=1000 ms,
        // a call at 1300 is ignored and one at 1600 goes ahead. The time is stamped even when no
        // context is found below.
        if (System.currentTimeMillis() - lastStartTime < 500) return;

        lastStartTime = System.currentTimeMillis();
        try {
            Activity activity = currentActivity;
            if (activity == null) {
                activity = getTopActivity();
            }
            if (activity != null) {
                Intent intent = new Intent(activity, destClass);
                if (isNewTask) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                if (model != null) {
                    // The model travels as Gson JSON under "json". "clazz" holds Class.toString(),
                    // which is "class " followed by the full class name, for the receiver to
                    // resolve the type.
                    intent.putExtra("json", new Gson().toJson(model));
                    intent.putExtra("clazz", model.getClass().toString());
                }
                activity.startActivity(intent);
                if (isFinishCurrent) {
                    // The current activity is finished only after startActivity has been called on
                    // it.
                    activity.finish();
                }
            }
        } catch (Exception e) {
            // Any failure while building or starting the Intent is printed and swallowed; the
            // caller gets no signal.
            e.printStackTrace();
        }
    }

    private static long lastStartTime;

    //堆栈操作
    public static void remove(BaseActivity activity) {
        activityStack.remove(activity);
    }
}
