/*
 * Serves a fixed list of BaseFragment pages to a ViewPager2 through FragmentStateAdapter, hosted
 * by either an activity or a fragment. setupWithViewPager links a TabLayout to the pager through a
 * TabLayoutMediator. That mediator labels the tabs from the titles list when its size matches the
 * page count, and leaves them unlabelled otherwise.
 */
package com.galnera.phone.show.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.phone.show.base.BaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public class FragmentAdapter2 extends FragmentStateAdapter {

    private final ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentAdapter2(FragmentActivity fa, ArrayList<BaseFragment> fragments) {
        super(fa);
        this.fragments = fragments;
    }

    public FragmentAdapter2(FragmentActivity fa, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fa);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * The fragment-hosted constructors tie the pages' lifecycle to that fragment rather than to an
     * activity.
     */
    public FragmentAdapter2(@NonNull Fragment fragment, ArrayList<BaseFragment> fragments) {
        super(fragment);
        this.fragments = fragments;
    }

    public FragmentAdapter2(@NonNull Fragment fragment, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fragment);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        return fragments.get(i);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    public void setupWithViewPager(TabLayout tabLayout, ViewPager2 viewPager2) {
        // Passing true makes the mediator rebuild the tabs whenever this adapter reports a data
        // change.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, true, (tab, position) -> {
            if (titles != null && titles.size() == fragments.size())
                tab.setText(titles.get(position));
        });
        // attach needs the pager to already have an adapter, so this method must be called after
        // this adapter is set on viewPager2; the tabs are filled now and then follow page changes.
        mediator.attach();
    }


}
