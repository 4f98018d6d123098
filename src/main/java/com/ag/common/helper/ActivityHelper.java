/*
 * Keeps one process-wide stack of weak references to activities, pushed in the order addActivity
 * is called, so other code can finish, find or count them by class, position or depth without
 * keeping them alive. The finish methods scan from the top, which holds the newest entry,
 * downward; they remove the matching entry and call finish(), and some also pass the activity to
 * AGActivity.rightOut. An entry whose activity has been collected is skipped by most scans but
 * stays in the stack until it is cleared or removed by position. Only some methods are
 * synchronized; finishAllActivity, finishActivityByLevel, finishOtherActivity, both
 * finishAfterActivity overloads, getActivityIndex, getExistRunningActivity, getPreviousActivity,
 * clearStack and getStackCount take no lock.
 */
package com.ag.common.helper;

import android.app.Activity;
import android.util.Log;

import com.ag.common.other.AGActivity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * 说明: activity管理类
 */
public class ActivityHelper {
    private final String TAG = "ActivityHelper";

    //单例模式.volatile修饰禁止指令重排（双重校验锁）
    private static volatile ActivityHelper instance;

    /**
     * Index 0 is the first activity added and the last index is the newest; since references are
     * weak, get() may return null for any entry.
     */
    private Stack<WeakReference<Activity>> activityStack;

    private ActivityHelper() {
        activityStack = new Stack<>();
    }

    /**
     * The outer check skips locking once the instance exists; the inner check stops two threads
     * that both passed the outer check from each creating one.
     */
    public static ActivityHelper getInstance() {
        if (instance == null) {
            synchronized (ActivityHelper.class) {
                if (instance == null) {
                    instance = new ActivityHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 退出程序
     */
    public void forceExitApp() {
        finishAllActivity();
        // Ends the whole process right after the finish requests are made.
        System.exit(0);
    }

    /**
     * Only drops the references; the activities themselves are not finished.
     */
    public void clearStack() {
        if (activityStack != null && !activityStack.isEmpty()) {
            activityStack.clear();
        }
    }

    public int getStackCount() {
        return (activityStack == null) ? 0 : activityStack.size();
    }

    /**
     * 添加当前activity到栈
     *
     * @param activity
     */
    public synchronized void addActivity(Activity activity) {
        // No duplicate check, so adding the same activity twice pushes two entries.
        WeakReference<Activity> ref = new WeakReference<>(activity);
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        // A null activity throws here, before anything is pushed.
        Log.i(TAG, activity.getClass().getName() + " -- " + "add activity into stack");
        activityStack.add(ref);
    }

    /**
     * 出栈
     */
    public synchronized void finishActivity(Activity activity) {
        if (activityStack == null || activityStack.isEmpty()) return;
        int len = activityStack.size();
        // Scanning from the top means the newest live, non-finishing instance of the class is
        // finished, e.g. in [A, B, A] the A at index 2.
        int i = len - 1;
        for (; i >= 0; i--) {
            WeakReference<Activity> ref = activityStack.get(i);
            if (ref != null && ref.get() != null && !ref.get().isFinishing()) {
                // Exact class match, so an instance of a subclass does not count.
                if (ref.get().getClass().equals(activity.getClass())) {
                    Log.i(TAG, ref.getClass().getName() + " -- " + "finish activity");
                    activityStack.remove(ref);
                    ref.get().finish();
                    // This call is the only step finishActivityWithoutAnim lacks.
                    AGActivity.rightOut(ref.get());
                    break;
                }
            }
        }
    }

    /**
     * 出栈 不带出栈动画
     */
    public synchronized void finishActivityWithoutAnim(Activity activity) {
        // Same top-down search and removal as finishActivity(Activity).
        if (activityStack == null || activityStack.isEmpty()) return;
        int len = activityStack.size();
        int i = len - 1;
        for (; i >= 0; i--) {
            WeakReference<Activity> ref = activityStack.get(i);
            if (ref != null && ref.get() != null && !ref.get().isFinishing()) {
                if (ref.get().getClass().equals(activity.getClass())) {
                    Log.i(TAG, ref.getClass().getName() + " -- " + "finish activity");
                    activityStack.remove(ref);
                    ref.get().finish();
                    break;
                }
            }
        }
    }

    /**
     * 出栈
     *
     * @param cls
     */
    public synchronized void finishActivity(Class<? extends Activity> cls) {
        if (activityStack == null || activityStack.isEmpty()) return;
        int len = activityStack.size();
        int i = len - 1;
        for (; i >= 0; i--) {
            WeakReference<Activity> ref = activityStack.get(i);
            if (ref != null && ref.get() != null && !ref.get().isFinishing()) {
                // Compares against the given class directly instead of an instance's class.
                if (ref.get().getClass().equals(cls)) {
                    Log.i(TAG, ref.getClass().getName() + " -- " + "finish activity");
                    activityStack.remove(ref);
                    ref.get().finish();
                    AGActivity.rightOut(ref.get());
                    break;
                }
            }
        }
    }

    /**
     * 在栈顶直接出栈
     */
    public synchronized void finishActivity() {
        if (activityStack == null || activityStack.isEmpty()) return;
        WeakReference<Activity> ref = activityStack.lastElement();
        // Only the top entry is considered; if it is collected or already finishing, nothing is
        // removed or finished.
        if (ref != null && ref.get() != null && !ref.get().isFinishing()) {
            Log.i(TAG, ref.getClass().getName() + " -- " + "finish activity");
            activityStack.removeElementAt(activityStack.size() - 1);
            ref.get().finish();
            AGActivity.rightOut(ref.get());
        }
    }

    /**
     * 获取栈顶实例
     *
     * @return
     */
    public synchronized Activity getLastActivity() {
        if (activityStack == null || activityStack.isEmpty()) return null;
        // May return null when the top activity has been garbage collected.
        return activityStack.lastElement().get();
    }

    /**
     * 获取栈底实例
     */
    public synchronized Activity getFirstActivity() {
        if (activityStack == null || activityStack.isEmpty()) return null;
        return activityStack.firstElement().get();
    }

    /**
     * 返回某个存在的Activity的实例
     *
     * @param cls
     * @return 在任务列表中即存在该Activity类的实例
     */
    public synchronized Activity getExistActivity(Class<? extends Activity> cls) {
        if (activityStack == null || activityStack.isEmpty()) return null;
        // Scans from the bottom, so the oldest matching instance is returned, even one that is
        // already finishing.
        for (WeakReference<Activity> ref : activityStack) {
            if (ref == null || ref.get() == null) {
                continue;
            } else if (ref.get().getClass().equals(cls)) {
                return ref.get();
            }
        }
        return null;
    }

    /**
     * 判断该实例是否存在
     *
     * @param cls
     * @return true-存在 ，false -不存在
     */
    public boolean getExistRunningActivity(Class<? extends Activity> cls) {
        if (activityStack == null || activityStack.isEmpty()) return false;
        for (WeakReference<Activity> ref : activityStack) {
            if (ref == null || ref.get() == null) continue;
            if (ref.get().getClass().equals(cls)) {
                // Unlike getExistActivity, an instance that is finishing does not count as
                // present.
                if (!ref.get().isFinishing()) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 出栈全部
     */
    public void finishAllActivity() {
        if (activityStack == null || activityStack.isEmpty()) return;
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            WeakReference<Activity> ref = activityStack.get(i);
            if (ref != null && ref.get() != null) {
                if (!ref.get().isFinishing()) {
                    ref.get().finish();
                }
            }
        }
        // Clearing after the loop also drops entries whose activity was already collected or
        // finishing.
        activityStack.clear();
        Log.i(TAG, "finish all activity");
    }

    /**
     * 出栈多少个实例
     *
     * @param num
     */
    public void finishActivityByLevel(int num) {
        if (activityStack == null || activityStack.isEmpty()) return;
        int count = 0;
        // The loop stops at i > 0, so the bottom entry is never removed; e.g. size 4 with num 2
        // removes indices 3 and 2, while num 10 removes 3, 2 and 1 and keeps 0.
        for (int i = activityStack.size() - 1; i > 0; i--) {
            if (count++ < num) {
                WeakReference<Activity> ref = activityStack.get(i);
                // Removing at i while counting down leaves the unvisited lower indices unchanged;
                // entries are removed even when their activity was collected.
                activityStack.remove(i);
                Activity activity = ref.get();
                if (activity != null) activity.finish();
            }
        }
    }

    /**
     * 出栈除某一个以外的所有实例
     *
     * @param cls
     */
    public void finishOtherActivity(Class<? extends Activity> cls) {
        if (activityStack == null || activityStack.isEmpty()) return;
        // The bottom entry is never touched; collected, finishing or cls entries are kept in the
        // stack, e.g. [A, B, C] with cls B finishes C and keeps A and B.
        for (int i = activityStack.size() - 1; i > 0; i--) {
            WeakReference<Activity> ref = activityStack.get(i);
            if (ref == null || ref.get() == null) continue;
            if (ref.get().isFinishing()) continue;
            if (ref.get().getClass().equals(cls)) continue;
            activityStack.remove(i);
            ref.get().finish();
        }
    }

    /**
     * 返回当前class的实例位置
     *
     * @return -1表示失败, index/length表示成功
     */
    public int getActivityIndex(Class<? extends Activity> cls) {
        if (activityStack == null || activityStack.isEmpty()) return -1;
        // Bottom-up search, so the lowest index of an exact class match is returned, e.g. 0 for A
        // in [A, B, A].
        for (int i = 0; i < activityStack.size(); i++) {
            Activity activity = activityStack.get(i).get();
            if (activity != null && activity.getClass().equals(cls)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 出栈在cls(包括cls)后的全部实例
     *
     * @param cls
     */
    public void finishAfterActivity(Class<? extends Activity> cls) {
        if (activityStack == null || activityStack.isEmpty()) return;
        int index = getActivityIndex(cls);
        if (index < 0) return;
        // Finishes from the top down to and including the oldest instance of cls, e.g. [A, B, C,
        // D] with B removes D, C, then B; collected or finishing entries are skipped and stay in
        // the stack.
        for (int i = activityStack.size() - 1; i >= index; i--) {
            WeakReference<Activity> ref = activityStack.get(i);
            if (ref == null || ref.get() == null) continue;
            if (ref.get().isFinishing()) continue;
            activityStack.remove(i);
            ref.get().finish();
        }
    }

    /**
     * 出栈在cls后的全部实例, exclude为true时不包括cls
     *
     * @param cls
     */
    public void finishAfterActivity(boolean exclude, Class<? extends Activity> cls) {
        if (activityStack == null || activityStack.isEmpty()) return;

        int index = getActivityIndex(cls);
        if (index < 0) return;
        if (exclude) {
            index += 1;
        }
        // With exclude set and cls on top, the start index passes the last entry, e.g. [A, B, C]
        // with C gives 3 > 2, so nothing is finished.
        if (index > activityStack.size() - 1) return;

        for (int i = activityStack.size() - 1; i >= index; i--) {
            WeakReference<Activity> ref = activityStack.get(i);
            if (ref == null || ref.get() == null) continue;
            if (ref.get().isFinishing()) continue;
            activityStack.remove(i);
            ref.get().finish();
        }
    }

    /**
     * 获取前一个实例
     * 只有一个实例的话获取自己
     */
    public Activity getPreviousActivity() {
        if (activityStack.isEmpty()) return null;
        // Returns the entry just below the top, e.g. index 1 when size is 3, or index 0 when only
        // one entry exists.
        int idx = activityStack.size() == 1 ? 0 : activityStack.size() - 2;
        return activityStack.get(idx).get();
    }
}
