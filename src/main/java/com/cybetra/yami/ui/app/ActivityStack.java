/*
 * Tracks open screens in one static stack of FragmentActivity objects, so any code can reach the
 * top screen or close screens without holding references to them. Screens are added with push and
 * dropped with remove or one of the finish methods. The stack is created lazily on the first push
 * and is shared through the single object returned by getInstance.
 */
package com.cybetra.yami.ui.app;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Stack;

public class ActivityStack {
    /**
     * Static and null until the first push, so finishTop, finishActivitiesOf and finishActivity
     * with a non-null argument need at least one push before they are called.
     */
    private static Stack<FragmentActivity> activities;
    private static ActivityStack instance;

    private ActivityStack() {
    }

    /**
     * 单一实例
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void push(FragmentActivity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * 从堆栈移除（页面已销毁，不再结束它）
     */
    public void remove(FragmentActivity activity) {
        if (activities != null) {
            // Takes the entry off without calling finish, for screens already being destroyed;
            // Stack.remove drops only the first equal entry, so a screen pushed twice keeps one
            // entry.
            activities.remove(activity);
        }
    }

    /**
     * 结束当前Activity（堆栈顶部）
     */
    public void finishTop() {
        FragmentActivity activity = activities.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        if (activities != null) {
            for (int i = 0, size = activities.size(); i < size; i++) {
                if (null != activities.get(i)) {
                    activities.get(i).finish();
                }
            }
            // Clearing once after the loop avoids removing entries while the indexed loop walks
            // them; for example, three screens are each finished, then the size goes from 3 to 0.
            activities.clear();
        }
    }

    /**
     * 堆栈是否为空
     */
    public boolean isEmpty() {
        return activities == null || activities.isEmpty();
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(FragmentActivity activity) {
        if (activity != null) {
            // Dropped from the stack here, so a later remove call for the same screen finds
            // nothing and does nothing.
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 获取当前Activity（堆栈顶部）
     */
    public FragmentActivity getTopActivity() {
        // Null while nothing is open, which ItemUploadCallback checks for.
        if (isEmpty()) {
            return null;
        }
        FragmentActivity activity = activities.lastElement();
        return activity;
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivitiesOf(Class<?> cls) {
        // 遍历副本，避免结束时修改正在遍历的堆栈
        for (FragmentActivity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    public void exit(Context context) {
        // Any exception from finishAll is printed and swallowed, so exit never throws.
        try {
            finishAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
