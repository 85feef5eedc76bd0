/*
 * Shows a three-column grid of images for the category passed in the launching Intent, and uses
 * that category as the top bar title. init sets up the back button, the grid layout and spacing,
 * and the click handlers, then asks AdActivity for ads and loads rows from the local database
 * through SQLdm into SearchAdapter. Tapping an item opens a full-screen zoomable preview of its
 * image. Tapping its qtv_user child view opens PreViewActivity with that item's image instead.
 */
package com.galnera.phone.show.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdActivity;
import com.galnera.phone.show.adapter.SearchAdapter;
import com.galnera.phone.show.decoration.GridSpaceItemDecoration;
import com.galnera.phone.show.entity.DataModel;
import com.galnera.phone.show.util.SQLdm;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AdActivity {

    @BindView(nine.color.call.show.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private SearchAdapter adapter;
    private String type;

    @BindView(R.id.list)
    RecyclerView list;
    private List<DataModel> data;

    private List<String> images=new ArrayList<>();

    /**
     * Launch helper that carries the category in the "type" extra; init reads it back with the
     * same key, so the two must stay in step.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Null when the activity is started without the extra, that is, not through start.
        type = getIntent().getStringExtra("type");
        topBar.setTitle(type);
        adapter = new SearchAdapter();
        list.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // Three columns, with 16dp and 15dp gaps converted to pixels for the current screen
        // density.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mActivity, 16), QMUIDisplayHelper.dp2px(mActivity, 15)));
        list.setAdapter(adapter);
        // Child clicks reach the listener only for view ids registered here, so qtv_user must be
        // added for the next listener to fire.
        adapter.addChildClickViewIds(R.id.qtv_user);
        // The lambda parameter named adapter hides the field, so SearchActivity.this.adapter is
        // used to fetch the tapped row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> PreViewActivity.Companion.show(mActivity, "", "", SearchActivity.this.adapter.getItem(position).getImg()));
        adapter.setOnItemClickListener((adapter, view, position) -> {
            ImagePreview.getInstance()
                    .setContext(mActivity)
                    .setImage(SearchActivity.this.adapter.getItem(position).getImg())
                    .setShowCloseButton(true)
                    .setShowDownButton(true)
                    .start();

        });
        // Whether these ads actually appear depends on AdConfig and on the hourly throttle shared
        // through AdActivity.lastShowDialog.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
        loadData();
        // The empty layout is shown when the query returns no rows.
        adapter.setEmptyView(R.layout.empty);
    }


    /**
     * Replaces the adapter's whole list with the query result for the current type.
     */
    private void loadData() {
        data = SQLdm.queryDataJingSearch(type);
        adapter.setNewInstance(data);
    }


}
