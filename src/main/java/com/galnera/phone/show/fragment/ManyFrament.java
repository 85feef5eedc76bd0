/*
 * Shows a vertical list of albums built from BtnModel.getMany(), with a feed ad and a video ad in
 * front of both click routes. Tapping an album's "more" view stores its title2 in type. The
 * adapter's own child listener stores an image position and that album's list. The overridden
 * fragmentAdClose then opens either the image details or the album's more screen, preferring a
 * pending image, and clears both markers.
 */
package com.galnera.phone.show.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.ImageDetailsActivity;
import com.galnera.phone.show.activity.MoreActivity;
import com.galnera.phone.show.ad.AdFragment;
import com.galnera.phone.show.adapter.ManyAdapter;
import com.galnera.phone.show.entity.BtnModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ManyFrament extends AdFragment {


    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(nine.color.call.show.R.id.topBar)
    QMUITopBarLayout topBar;
    private ManyAdapter manyAdapter;
    private String type;
    private String model;
    /**
     * Position of the tapped image in models; -1 means no image tap is pending.
     */
    private int clickPos=-1;
    private List<String> models=new ArrayList<>();

    @Override
    protected void init() {
        topBar.setTitle("专辑");
        btnList.setLayoutManager(new LinearLayoutManager(mContext));
        manyAdapter = new ManyAdapter(BtnModel.getMany());
        btnList.setAdapter(manyAdapter);
        // The adapter reports child clicks only for view ids registered here, so the listener
        // below fires only for qib_more.
        manyAdapter.addChildClickViewIds(R.id.qib_more);
        manyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Only the album's title2 is kept; MoreActivity receives it after the ad closes.
                type=manyAdapter.getItem(position).title2;
                showVideoAd();

        });

        manyAdapter.setChildClickListener((pos, list) -> {
            clickPos=pos;
            // The list comes from the adapter callback and is copied only when the details screen
            // opens.
            models=list;
            showVideoAd();
        });

        showFeedAd(flFeed);
    }

    @Override
    protected void fragmentAdClose() {
        btnList.post(() -> {
            // An image tap wins over a pending type: if both were set before one ad close, only
            // the details screen opens.
            if(clickPos!=-1){
                ArrayList list=new ArrayList<>(models);
                ImageDetailsActivity.Companion.show(mContext,clickPos,list,0);
            }else if(type!=null){
                MoreActivity.startJump(mContext,type);
            }

            // Both markers are reset whichever branch ran, so one ad close triggers at most one
            // navigation.
            clickPos=-1;
            type=null;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_many;
    }
}
