/*
 * Hosts a horizontal row of nine category buttons that switches a non-swipeable pager of
 * TypeFragment pages, plus a horizontal strip of images from one asset file. Each image tap
 * records the image URL in clickModel and calls showVideoAd. Taps come from the strip or are
 * relayed by a TypeFragment through click. The DIY button instead sets clickPos. fragmentAdClose
 * then reads that shared state: a URL opens a full-screen preview, and otherwise a set clickPos
 * launches the picture picker, whose result opens PictureEditActivity.
 */
package com.galnera.phone.show.fragment;

import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.edit.PictureEditActivity;
import com.galnera.phone.show.ad.AdFragment;
import com.galnera.phone.show.adapter.ChoiceAdapter;
import com.galnera.phone.show.adapter.HeadAdapter;
import com.galnera.phone.show.base.BaseFragment;
import com.galnera.phone.show.entity.PickerMediaParameter;
import com.galnera.phone.show.entity.TiktokBean;
import com.galnera.phone.show.util.DataUtil;
import com.galnera.phone.show.util.TabClickListener;
import com.galnera.phone.show.view.PickerMediaContract;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TabFrament extends AdFragment implements TabClickListener {

    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.pager)
    QMUIViewPager pager;
    private ArrayList<BaseFragment> mPages;
    @BindView(R.id.qtv_diy)
    QMUIAlphaTextView qtvDiy;
    private TiktokBean model;
    private String clickModel;
    private List<String> models = new ArrayList<>();
    @BindView(R.id.list1)
    RecyclerView list1;
    private HeadAdapter adapter1;
    /**
     * Labels for the button row. Each index must match the page order built in initPages, because
     * a button's position is passed straight to the pager.
     */
    private String[] typeNames = {"个性", "动漫", "可爱", "女生", "情侣", "文字", "男生", "精选", "闺蜜"};
    /**
     * -1 means no picker request is pending. fragmentAdClose launches the picker only when this
     * differs from -1, and the picker callback resets it after a picture is picked.
     */
    private int clickPos = -1;
    private ChoiceAdapter choiceAdapter;
    private ActivityResultLauncher<PickerMediaParameter> pickerMedia;

    public TabFrament() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered in onAttach because the Activity Result API requires registration before the
        // fragment is created; the launch happens later, in fragmentAdClose. The callback reads
        // only the first result, relying on the min(1) request.
        pickerMedia = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicker()) {
                PictureEditActivity.show(mContext, result.getResultData().get(0).getPath(), 1);
                clickPos = -1;
            }
        });
    }

    @Override
    protected void init() {
        initPages();
        choiceAdapter = new ChoiceAdapter(Arrays.asList(typeNames));
        btnList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        btnList.setAdapter(choiceAdapter);
        // Updating the checked button and the pager together keeps them in step. With swiping
        // turned off, this is the only way the page changes.
        choiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            choiceAdapter.updateCheckPosition(position);
            pager.setCurrentItem(position, false);
        });

        list1.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter1 = new HeadAdapter();
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            clickModel = adapter1.getItem(position).headUrl;
            showVideoAd();
        });
        qtvDiy.setOnClickListener(v -> {
            // Set before showVideoAd so that fragmentAdClose, finding clickModel null, takes the
            // picker path.
            clickPos = 1;
            showVideoAd();
        });
        loadData();
    }

    // 初始化子fragment
    private void initPages() {
        mPages = new ArrayList<>();
        // Page i carries type i and the same label as typeNames[i]. This fragment is passed as the
        // TabClickListener, so taps on a page come back through click.
        mPages.add(TypeFragment.getInstance(0, "个性", this));
        mPages.add(TypeFragment.getInstance(1, "动漫", this));
        mPages.add(TypeFragment.getInstance(2, "可爱", this));
        mPages.add(TypeFragment.getInstance(3, "女生", this));
        mPages.add(TypeFragment.getInstance(4, "情侣", this));
        mPages.add(TypeFragment.getInstance(5, "文字", this));
        mPages.add(TypeFragment.getInstance(6, "男生", this));
        mPages.add(TypeFragment.getInstance(7, "精选", this));
        mPages.add(TypeFragment.getInstance(8, "闺蜜", this));
        // 适配器
        PagerAdapter pagerAdapter = new PagerAdapter(getChildFragmentManager(), mPages);
        pager.setAdapter(pagerAdapter);
        //取消滑动
        pager.setSwipeable(false);
    }

    //item点击监听
    public void click(String url) {
        clickModel = url;
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Posted to the view's message queue, so the preview or picker starts on the main thread
        // after the current callback returns.
        btnList.post(new Runnable() {
            @Override
            public void run() {
                if (clickModel != null) {
                    ImagePreview.getInstance()
                            .setContext(requireContext())
                            .setImage(clickModel)
                            .setShowCloseButton(true)
                            .setShowDownButton(true)
                            .start();
                } else {
                    if (clickPos!=-1){
                        pickerMedia.launch(new PickerMediaParameter().picture().min(1).requestCode(1));

                    }
                }
                // Cleared on both paths so that a later ad close does not reopen the same image.
                clickModel = null;
            }
        });
    }

    private void loadData() {
        // Posting waits until list1 is attached. The asset file is then parsed on a new thread,
        // and the adapter is updated back on the UI thread.
        list1.post(() -> {
            new Thread(() -> {
                List<TiktokBean> dataFromAssets = DataUtil.getTiktokDataFromAssets(mContext, "json/动漫.json");
                // Skips the first 30 entries, which the TypeFragment at page index 1 shows from
                // the same file. The file needs at least 30 entries, or subList throws
                // IndexOutOfBoundsException.
                mActivity.runOnUiThread(() -> adapter1.setNewInstance(dataFromAssets.subList(30, dataFromAssets.size())));
            }).start();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab;
    }

    // 适配器
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public PagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance pre-built in initPages, so page order equals mPages order.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }


}
