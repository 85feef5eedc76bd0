/*
 * Grid screen listing the entries of one category, which startJump passes in as the "type" extra.
 * init sets up a three-column RecyclerView, titles the top bar from the type and sends clicks to
 * ImageDetailsActivity. loadData then reads the category through SQLdm and fills the adapter. The
 * data field is shared by the loader and the click handler, which passes a copy of it.
 */
package com.galnera.phone.show.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdActivity;
import com.galnera.phone.show.adapter.TypesAdapter2;
import com.galnera.phone.show.decoration.GridSpaceItemDecoration;
import com.galnera.phone.show.util.SQLdm;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends AdActivity {
    @BindView(nine.color.call.show.R.id.topBar)
    QMUITopBarLayout topBar;
    private String type;
    private List<String> data = new ArrayList<>();
    private TypesAdapter2 adapter1;
    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Static helper used to open this screen. The type string becomes both the query key and the
     * start of the title.
     */
    public static void startJump(Context context, String type) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_image;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        rv1.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // GridSpaceItemDecoration gets the column count and two 10 dp gaps converted to pixels, so
        // the spacing matches the three-column layout.
        rv1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mActivity, 10), QMUIDisplayHelper.dp2px(mActivity, 10)));
        type = getIntent().getStringExtra("type");
        topBar.setTitle(type + "专辑");
        adapter1 = new TypesAdapter2();
        rv1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            // Passes the tapped position with a fresh copy of data, so the detail screen's list
            // does not change if data is replaced later.
            ImageDetailsActivity.Companion.show(mContext, position, new ArrayList<>(data), 0);
        });
        loadData();
    }


    private void loadData() {
        topBar.post(() -> {
            // subList(3, 36) keeps indices 3 to 35, which is 33 entries, skipping the first three.
            // The nested post hands the list to the adapter on a later main-thread pass.
            data = SQLdm.queryDataDongStr(type).subList(3, 36);
            topBar.post(() -> adapter1.setNewInstance(data));
        });
    }
}
