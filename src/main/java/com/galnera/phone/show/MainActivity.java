/*
 * Home screen that hosts five fragment pages under a bottom tab bar, with an optional full-screen
 * video ad and a banner. The AdActivity base takes the layout from getContentViewId and then calls
 * init, which builds the tabs, then the pages, then the ads. Tabs and pages are linked by index
 * through the tab segment attached to the pager. The order in which initTabs adds tabs must
 * therefore match the order of pages in initPages.
 */
package com.galnera.phone.show;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.galnera.phone.show.ad.AdActivity;
import com.galnera.phone.show.ad.AdConfig;
import com.galnera.phone.show.ad.AdManager;
import com.galnera.phone.show.base.BaseFragment;
import com.galnera.phone.show.fragment.ImageFragment;
import com.galnera.phone.show.fragment.ManyFrament;
import com.galnera.phone.show.fragment.MusicFragment;
import com.galnera.phone.show.fragment.SettingFragment;
import com.galnera.phone.show.fragment.ShowFrament;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Theme:com.galnera.phone.show
 */
public class MainActivity extends AdActivity {
    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Fragment instances created once in initPages; the pager adapter returns these same objects.
     */
    private ArrayList<BaseFragment> mPages;

    private Map<String, Boolean> dialogMap = new HashMap<>();
    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Fade animation used when entering this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();

        showDialogAd();
    }

    private void showDialogAd() {
        // When ads are switched off globally, neither the video ad nor the banner is loaded.
        if (AdConfig.adDisable){
            return;
        }
        // The full-screen video ad is requested only in the holiday mode; every call that gets
        // past the first check shows the banner.
        if (AdConfig.vacation== AdConfig.VACATION_HOLIDAY){
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        showSecondPage_OneBanner(bannerView);
    }


    private void initTabs() {
        // One builder is reused for all five tabs; each chain below replaces the drawables and
        // text before build, and settings a chain does not touch carry over from earlier tabs.
        QMUITabBuilder builder = tabSegment.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 10), QMUIDisplayHelper.sp2px(this, 10))
                .setDynamicChangeIconColor(false);

        QMUITab tab = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setText("首页")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab2 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setText("专辑")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab3 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setText("铃声选择")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab4 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
                .setText("手机壁纸")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        QMUITab tab5 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel))
                .setText("我的")
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .build(this);

        // Tabs go in by display index, which differs from their variable names: 0 tab, 1 tab4, 2
        // tab3, 3 tab2, 4 tab5. Combined with the page order in initPages, index 1 pairs tab4 with
        // ImageFragment and index 3 pairs tab2 with ManyFrament.
        tabSegment.addTab(tab);
        tabSegment.addTab(tab4);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab5);
        // Refreshes the segment once all five adds are done.
        tabSegment.notifyDataChanged();
    }


    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new ShowFrament());
        mPages.add(new ImageFragment());
        mPages.add(new MusicFragment());
        mPages.add(new ManyFrament());
        mPages.add(new SettingFragment());

        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // Swiping is off, so pages change only through the tab bar.
        viewPager.setSwipeable(false);
        // false keeps the tabs built in initTabs instead of taking titles from the adapter, which
        // defines no page titles.
        tabSegment.setupWithViewPager(viewPager, false);
    }


    /**
     * Serves the prebuilt fragments by position; the count follows the list size, which is five
     * here.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            // Uses the FragmentManager-only constructor of FragmentPagerAdapter.
            super(fm);
            this.list = list;
        }
        @NonNull
        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }
        @Override
        public int getCount() {
            return list.size();
        }
    }
}
