/*
 * Switches fragments inside one container of a given FragmentManager. showFragment pops back-stack
 * entries from the top until it meets a cached one or the target tag, hides every cached fragment,
 * then either shows the existing fragment with that tag or adds the new one with the tag as both
 * fragment tag and back-stack name. The cache list holds tags that popping stops at and that get
 * hidden instead of removed; until setCacheFragments is called, every entry above the target is
 * popped.
 */
package com.ag.common.helper;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 操作辅助类
 * 1.可设置隐藏缓存界面，二次切换显示速度更快
 * 2.设置缓存界面后替换界面将隐藏界面堆栈释放
 * 3.封装该类效果少了fragment生命周期
 */
public class FragmentHelper {

    private FragmentManager mFragmentManager;
    /**
     * Id of the container view that fragments are added to or replaced in.
     */
    private int mReplaceLayoutID;

    //不释放的Fragment列表
    private List<String> cacheFragments;

    public FragmentHelper(FragmentManager mFragmentManager, int mReplaceLayoutID) {
        this.mFragmentManager = mFragmentManager;
        this.mReplaceLayoutID = mReplaceLayoutID;
    }

    private FragmentHelper() {
    }

    /**
     * 替换当前界面
     * 如果不想myFragment添加到backStack，请使用transaction.replace();
     *
     * @param myFragment
     */
    public void replaceFragment(Fragment myFragment) {
        // Uses commit(), which throws IllegalStateException if state was already saved, unlike the
        // commitAllowingStateLoss used by showFragment.
        mFragmentManager.beginTransaction()
                .replace(mReplaceLayoutID, myFragment)
                .commit();
    }

    //进入给定的fragment tag
    public void showFragment(Fragment fragment) {
        // The tag defaults to the class simple name, so two instances of one class share a tag,
        // and isCacheFragment relies on the same naming.
        showFragment(fragment.getClass().getSimpleName(), fragment);
    }

    /**
     * 进入另外一个fragment
     *
     * @param tag
     * @param fragment
     */
    public void showFragment(String tag, Fragment fragment) {
        //验证该fragment是否已经显示
        if (getFragmentVisible(tag)) return;
        // Popping stops at the first cached or matching entry, so that entry and everything below
        // it stay on the back stack.
        popAllFragments(tag);
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Hiding cached fragments in the same transaction leaves only the target visible once it
        // commits.
        hideAllFragments(transaction);
        Fragment existFragment = mFragmentManager.findFragmentByTag(tag);
        if (existFragment != null && existFragment.isAdded()) {
            // An added fragment is only shown, with no new back-stack entry; the fragment argument
            // is ignored in this branch.
            transaction.show(existFragment).commitAllowingStateLoss();
        } else {
            transaction.add(mReplaceLayoutID, fragment, tag)
                    .addToBackStack(tag).commitAllowingStateLoss();
        }
    }

    /**
     * 释放堆栈中未缓存fragment
     * 过滤不移除指定的一个界面tag
     *
     * @param tag
     */
    public void popAllFragments(String tag) {
        if (mFragmentManager == null || mFragmentManager.getBackStackEntryCount() == 0)
            return;
        for (int i = mFragmentManager.getBackStackEntryCount() - 1; i >= 0; i--) {
            String backTag = mFragmentManager.getBackStackEntryAt(i).getName();
            if ((cacheFragments == null || !cacheFragments.contains(backTag)) && (TextUtils.isEmpty(tag) || !tag.equals(backTag))) {
                Log.i("popBackStack", backTag);
                // Each immediate pop removes the current top, which is the entry at index i, so
                // index and stack stay in step; e.g. [Home(cached), A, B] with tag A pops B and
                // stops at A.
                mFragmentManager.popBackStackImmediate();
            } else {
                break;
            }
        }
    }

    /**
     * 隐藏所有缓存的fragment
     *
     * @param transaction
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // Only fragments whose tags are in the cache list are hidden; others stay as they are.
        if (cacheFragments == null || cacheFragments.size() == 0)
            return;
        for (String str : cacheFragments) {
            Fragment fragment_temp = mFragmentManager.findFragmentByTag(str);
            if (fragment_temp != null) {
                transaction.hide(fragment_temp);
                Log.i("HideFragments", fragment_temp.getClass().getSimpleName());
            }
        }
    }

    //该fragment是否已显示
    public boolean getFragmentVisible(String fragTag) {
        Fragment fragment = mFragmentManager.findFragmentByTag(fragTag);
        // False when no fragment has this tag or it is not currently visible, e.g. hidden.
        return fragment != null && fragment.isVisible();
    }

    //获取fragment
    public Fragment getFragment(String tag) {
        return mFragmentManager.findFragmentByTag(tag);
    }

    //获取最后一个
    public Fragment getLastFragment() {
        if (mFragmentManager == null || mFragmentManager.getBackStackEntryCount() == 0)
            return null;
        // The top entry's name is looked up as a fragment tag, which works because showFragment
        // uses the same string for both.
        FragmentManager.BackStackEntry fragTag = mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount() - 1);
        return getFragment(fragTag.getName());
    }

    //判断该fragment是否是缓存的fragment
    public boolean isCacheFragment(Fragment fragment){
        if(fragment == null){
            return false;
        }
        // Matches only when cache tags are class simple names, as showFragment(Fragment) produces.
        String tag = fragment.getClass().getSimpleName();
        return cacheFragments != null && cacheFragments.contains(tag);
    }

    //当前fragment是否是缓存fragment
    public boolean isCacheCurrentFragment(){
        // An empty back stack yields null and thus false.
        return isCacheFragment(getLastFragment());
    }

    /**
     * 去除当前一个
     */
    public void popCurrentFragment() {
        if (mFragmentManager == null) {
            return;
        }
        // Pops the top entry whether or not it is cached.
        mFragmentManager.popBackStackImmediate();
    }

    /**
     * 添加缓存列表
     *
     * @param gotoHomeTag
     */
    public void setCacheFragments(List<String> gotoHomeTag) {
        if (cacheFragments == null) {
            cacheFragments = new ArrayList<>();
        }
        // Replaces rather than merges, and copies the elements, so later changes to the caller's
        // list do not affect this helper.
        cacheFragments.clear();
        cacheFragments.addAll(gotoHomeTag);
    }

}
