/*
 * Pager adapter over a fixed list of fragments with optional tab titles; only the current page's
 * fragment is resumed, the others stay started. Titles can be changed later, and
 * notifyDataSetChanged lets a tab strip bound to the pager pick them up.
 */
package com.ag.controls.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 页面适配器，可带标签标题
 */
public class AGFragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public AGFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        this(fm, fragments, null);
    }

    public AGFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The fragment list is used as given, so outside changes reach the pager, while titles are
        // copied so updates never write into the caller's list.
        mFragments = fragments == null ? new ArrayList<>() : fragments;
        mTitles = titles == null ? new ArrayList<>() : new ArrayList<>(titles);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of the titles get null, so fewer titles than fragments is
        // allowed.
        return position < mTitles.size() ? mTitles.get(position) : null;
    }

    /**
     * 修改某页标题（如带数量），TabLayout 随之刷新
     */
    public void updateItemTitle(int position, String title) {
        // Positions without a title are ignored, so this cannot add a new title.
        if (position < 0 || position >= mTitles.size()) return;
        mTitles.set(position, title);
        notifyDataSetChanged();
    }
}
