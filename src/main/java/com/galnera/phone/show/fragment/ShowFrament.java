/*
 * Shows the home list of cards from CardModel.getData, together with a feed ad. A tap stores the
 * chosen item in model and calls showVideoAd. fragmentAdClose later opens ShowPreviewActivity for
 * that item and clears model, so each tap opens at most one preview.
 */
package com.galnera.phone.show.fragment;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.ShowPreviewActivity;
import com.galnera.phone.show.ad.AdFragment;
import com.galnera.phone.show.adapter.AItemAdapter;
import com.galnera.phone.show.entity.CardModel;
import com.galnera.phone.show.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class ShowFrament extends AdFragment {

    @BindView(nine.color.call.show.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    private AItemAdapter adapter1;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private List<DataModel> data;

    private int clickPos = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_show;
    }

    @Override
    protected void init() {
        showFeedAd(flFeed);
        topBar.setTitle("首页");
        list1.setLayoutManager(new LinearLayoutManager(mContext));
        adapter1 = new AItemAdapter();
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            // Only recorded here; the preview opens in fragmentAdClose.
            model = adapter1.getItem(position);
            showVideoAd();
        });
        loadData();
    }

    private String model;

    @Override
    protected void fragmentAdClose() {
        flFeed.post(() -> {
            // Null when no tap is pending, so closing an ad without a prior tap opens nothing.
            if (model != null) {
                ShowPreviewActivity.show(mActivity, model);
            }
            model = null;
        });
    }

    private void loadData() {
        // Posted twice, so the list is filled on a later pass of the UI message queue than init
        // itself.
        flFeed.post(() -> {
            flFeed.post(() -> adapter1.setNewInstance(CardModel.getData()));
        });
    }

}
