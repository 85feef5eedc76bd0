/*
 * Shows a two-column grid of wallpaper image paths read from a local database, with a feed ad in
 * flFeed and a video ad in front of every tap. A tap only records the tapped position and calls
 * showVideoAd. The navigation runs later in the overridden fragmentAdClose hook, which reads the
 * pending position and the shared paths list filled by loadData. Pending positions use -1 for
 * "nothing pending" and are reset after every ad close.
 */
package com.galnera.phone.show.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.ImageActivity;
import com.galnera.phone.show.activity.ImageDetailsActivity;
import com.galnera.phone.show.ad.AdFragment;
import com.galnera.phone.show.adapter.WallPaperAdapter;
import com.galnera.phone.show.decoration.GridSpaceItemDecoration;
import com.galnera.phone.show.util.SQLdm;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ImageFragment extends AdFragment {


    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(nine.color.call.show.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private WallPaperAdapter adapter1;
    private int clickPos=-1;
    /**
     * Position of the tapped wallpaper, held until the ad closes; -1 means no pending tap.
     */
    private int imgPos=-1;
    /**
     * Replaced, not filled, by loadData; fragmentAdClose hands a copy of it to the details screen.
     */
    private List<String> paths=new ArrayList<>();

    @Override
    protected void init() {
        topBar.setTitle("手机壁纸");
        showFeedAd(flFeed);
        list1.setLayoutManager(new GridLayoutManager(mContext,2));
        // The first argument matches the grid's span count of 2; the two gaps are converted from
        // dp to pixels for the current screen density.
        list1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(mContext,17),QMUIDisplayHelper.dp2px(mContext,11)));
        adapter1 = new WallPaperAdapter();
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            imgPos=position;
            showVideoAd();
        });
        loadData();
    }

    @Override
    protected void fragmentAdClose() {
        list1.post(() -> {
            if(imgPos!=-1){
                // Copied into a new ArrayList, so the details screen gets its own list, separate
                // from any later reassignment of paths.
                ArrayList list=new ArrayList<>(paths);
                ImageDetailsActivity.Companion.show(mContext,imgPos,list);
            }else if(clickPos!=-1){
                ImageActivity.startJump(mContext,clickPos,1);
            }

            // Both markers are cleared after every ad close, so the next close with no new tap
            // opens nothing.
            imgPos=-1;
            clickPos=-1;
        });
    }


    private void loadData() {
        list1.post(() -> {
            // subList gives the 50 entries at indices 200 to 249, so the query must return at
            // least 250 rows or this throws IndexOutOfBoundsException.
            paths= SQLdm.queryDataJingStr("动漫").subList(200, 250);
            // The adapter receives the list 500 ms after the query, inside a second posted
            // callback.
            list1.postDelayed(() -> adapter1.setNewInstance(paths),500);
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image;
    }
}
