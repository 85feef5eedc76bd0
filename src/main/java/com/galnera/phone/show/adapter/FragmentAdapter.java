/*
 * Serves a fixed list of BaseFragment pages to a ViewPager through FragmentPagerAdapter, with
 * optional tab titles. A null fragment list becomes an empty one, so getCount returns 0. Titles
 * are used only when their count matches the page count; otherwise getPageTitle defers to the
 * superclass.
 */
package com.galnera.phone.show.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnera.phone.show.base.BaseFragment;

import java.util.ArrayList;

public class FragmentAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        if (fragments == null)
            this.fragments = new ArrayList<>();
    }

    public FragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        if (fragments == null)
            this.fragments = new ArrayList<>();
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int i) {
        // Returns the stored instance itself; FragmentPagerAdapter calls this only when no
        // fragment for that page is already attached in the manager.
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // With three fragments and two titles, every page falls back to the default title, not
        // just the third.
        if (titles != null && titles.size() == fragments.size())
            return titles.get(position);
        else
            return super.getPageTitle(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
