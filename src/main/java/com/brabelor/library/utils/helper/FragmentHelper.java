/*
 * Manages fragments in one container, either by plain replace or through a tag-based back stack
 * where each tag is also the back-stack entry name. A list of cached tags marks the entries that
 * survive popping and the fragments that are hidden rather than popped. showFragment pops entries
 * above the topmost cached or target one, hides the cached fragments, then shows the existing
 * fragment or adds a new one.
 */
package com.brabelor.library.utils.helper;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class FragmentHelper {
    private FragmentManager mFragmentManager;
    private int mReplaceLayoutID;
    private List<String> cacheFragments;

    public FragmentHelper(FragmentManager fragmentManager, int replaceLayoutID) {
        mFragmentManager = fragmentManager;
        mReplaceLayoutID = replaceLayoutID;
    }

    private FragmentHelper() {

    }

    /**
     * Adds no back-stack entry and no tag, so these fragments fall outside the tag-based methods.
     */
    public void replaceFragment(Fragment fragment) {
        mFragmentManager.beginTransaction()
                .replace(mReplaceLayoutID, fragment)
                .commit();
    }

    /**
     * Uses the class's simple name as the tag, the same key that isCacheFragment checks.
     */
    public void showFragment(Fragment fragment) {
        showFragment(fragment.getClass().getSimpleName(), fragment);
    }
    // 显示指定tag的Fragment：已添加则直接显示，否则添加并加入回退栈
    public void showFragment(String tag, Fragment fragment) {
        // An already visible target starts no transaction.
        if(getFragmentVisible(tag)){
            return;
        }
        // Non-cached entries above the topmost cached or target entry are popped before the new
        // transaction starts.
        popAllFragments(tag);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            hideAllFragments(transaction);
            Fragment f = mFragmentManager.findFragmentByTag(tag);
            if (f != null && f.isAdded()) {
                // commitAllowingStateLoss still commits after state is saved, but the change can
                // be lost if the activity is restored.
                transaction.show(f).commitAllowingStateLoss();
            } else {
                // The tag is both the fragment tag and the back-stack name, which popAllFragments
                // and getLastFragment match on.
                transaction.add(mReplaceLayoutID, fragment, tag)
                        .addToBackStack(tag)
                        .commitAllowingStateLoss();
            }
    }


    /**
     * Each step pops the top entry immediately, so index ii keeps pointing at the new top. For
     * example, with stack [Home(cached), A, B] and tag A, B is popped and then A stops the loop.
     */
    public void popAllFragments(String tag) {
        if(mFragmentManager==null||mFragmentManager.getBackStackEntryCount()==0){
            return;
        }

        for (int ii = mFragmentManager.getBackStackEntryCount() - 1; ii >= 0; ii--) {
            String fragmentName = mFragmentManager.getBackStackEntryAt(ii).getName();
            // 缓存的界面不出栈，当前要显示的界面也不出栈
            if(cacheFragments!=null&&cacheFragments.contains(fragmentName)||(!TextUtils.isEmpty(tag)&&tag.equals(fragmentName))){
                break;
            }
            Log.i("popBackStack", fragmentName);
            mFragmentManager.popBackStackImmediate();
        }
    }
    private void hideAllFragments(FragmentTransaction transaction) {
        if(cacheFragments==null||cacheFragments.size()==0){
            return ;
        }
        for(String tag:cacheFragments){
            Fragment fragment=mFragmentManager.findFragmentByTag(tag);
            if(fragment!=null){
                transaction.hide(fragment);
                Log.i("HideFragments", fragment.getClass().getSimpleName());
            }

        }
    }

    public boolean getFragmentVisible(String tabTag){
        Fragment fragment=mFragmentManager.findFragmentByTag(tabTag);
        return fragment!=null&&fragment.isVisible();
    }
    public Fragment getFragment(String tabTag){
        return mFragmentManager.findFragmentByTag(tabTag);
    }
    /**
     * Copies the entries, so later changes to the caller's list have no effect. A null list
     * throws.
     */
    public void setCacheFragments(List<String> fragments ){
        if(cacheFragments==null){
            cacheFragments = new ArrayList<>();
        }
        cacheFragments.clear();
        cacheFragments.addAll(fragments);
    }
    /**
     * Looks up the fragment named by the top back-stack entry.
     */
    public Fragment getLastFragment(){
        if(mFragmentManager==null||mFragmentManager.getBackStackEntryCount()==0){
            return null;
        }
        return getFragment(mFragmentManager.getBackStackEntryAt(mFragmentManager.getBackStackEntryCount()-1).getName());
    }
    /**
     * Matches by class simple name, so it only holds for fragments added under the default tag
     * from showFragment(Fragment).
     */
    public boolean isCacheFragment(Fragment fragment){
        if(fragment==null){
            return false;
        }
        String tabTag = fragment.getClass().getSimpleName();
        return cacheFragments!=null&&cacheFragments.contains(tabTag);
    }

    public boolean isCacheCurrentFragment(){
        Fragment fragment = getLastFragment();
        return isCacheFragment(fragment);
    }

    /**
     * Pops the top entry even when it is cached.
     */
    public void popCurrentFragment() {
        if(mFragmentManager==null){
            return;
        }
        mFragmentManager.popBackStackImmediate();
    }
}
