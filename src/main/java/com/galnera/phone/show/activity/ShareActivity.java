/*
 * Displays a three-column grid of meme images chosen by the integer "type" extra, and opens the
 * tapped image in a swipeable full-screen preview. init sets up the back button, the layout and
 * the spacing, then picks the title and image list from MemeModel and attaches ShareAdapter. It
 * then installs a click listener that passes the whole list and the tapped index to ImagePreview.
 */
package com.galnera.phone.show.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdActivity;
import com.galnera.phone.show.adapter.ShareAdapter;
import com.galnera.phone.show.decoration.GridSpaceItemDecoration;
import com.galnera.phone.show.entity.MemeModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class ShareActivity extends AdActivity {

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(nine.color.call.show.R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private ShareAdapter adapter;
    /**
     * Kept as a field so the click listener can pass the full list, which lets the preview swipe
     * between images starting at the tapped one.
     */
    private List<String> imgs;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_share;
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(R.mipmap.back_icon, R.id.top_bar_left_image)
                .setOnClickListener(v -> finish());
        list.setLayoutManager(new GridLayoutManager(mActivity, 3));
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)));
        // Defaults to 0 when the extra is missing. Any value other than 1 or 2 leaves the title
        // unset, imgs null and the grid empty.
        int type = getIntent().getIntExtra("type", 0);
        // The adapter starts with no items, and addData fills it only in the two recognised cases.
        adapter = new ShareAdapter(null);
        switch (type) {
            case 1:
                topBar.setTitle("长颈鹿表情包");
                imgs = MemeModel.getDatas4();
                adapter.addData(imgs);
                break;
            case 2:
                topBar.setTitle("麋鹿表情包");
                imgs = MemeModel.getDatas5();
                adapter.addData(imgs);
                break;
        }
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter holds exactly imgs in the same order, so position 4 opens the fifth
                // entry of imgs and the user can swipe from there.
                ImagePreview
                        .getInstance()
                        .setContext(mActivity)
                        .setIndex(position)
                        .setImageList(imgs)
                        .setShowCloseButton(true)
                        .setShowDownButton(true)
                        .start();
            }
        });
    }
}
