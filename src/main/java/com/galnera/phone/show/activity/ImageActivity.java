/*
 * Wallpaper grid screen: callers start it through startJump with a type and an optional tab
 * position, and init uses both to pick a category from SQLdm, set the title, and fill a
 * three-column grid. Type 1 takes a fixed slice of the queryDataJing results plus a parallel
 * string list cut the same way; any other type uses the full queryDataDong result and builds the
 * string list from the adapter's items. Tapping a cell opens ImageDetailsActivity with the string
 * list and the tapped index, and a two-banner ad is shown at the end of init.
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
import com.galnera.phone.show.adapter.WallPaperAdapter2;
import com.galnera.phone.show.decoration.GridSpaceItemDecoration;
import com.galnera.phone.show.entity.DataModel;
import com.galnera.phone.show.util.SQLdm;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

public class ImageActivity extends AdActivity {


    @BindView(R.id.rv1)
    RecyclerView rv1;

    @BindView(nine.color.call.show.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;


    private WallPaperAdapter2 adapter1;
    private List<DataModel> data;
    /**
     * Starts as an empty mutable list because the non-type-1 path appends to it; the type-1 path
     * replaces it with a subList.
     */
    private List<String> imgs = new ArrayList<>();


    @Override
    protected int getContentViewId() {
        return R.layout.activity_image;
    }

    public static void startJump(Context context, int clickPos, int type) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("clickPos", clickPos);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * No clickPos extra is set, so init reads the default 0 and shows the first category of the
     * given type.
     */
    public static void startJump(Context context, int type) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {


        int type = getIntent().getIntExtra("type", 0);
        int clickPos = getIntent().getIntExtra("clickPos", 0);


        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());


        rv1.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The span count of 3 matches the GridLayoutManager above.
        rv1.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(mActivity, 13), QMUIDisplayHelper.dp2px(mActivity, 10)));
        adapter1 = new WallPaperAdapter2();
        rv1.setAdapter(adapter1);


        if (type == 1) {

            switch (clickPos) {

                case 0:

                    topBar.setTitle("找壁纸");

                    // subList(0, 60) needs at least 60 rows or it throws
                    // IndexOutOfBoundsException; data and imgs are cut with the same bounds
                    // because the click handler uses a grid position to index imgs.
                    data = SQLdm.queryDataJing("其他").subList(0, 60);
                    imgs = SQLdm.queryDataJingStr("其他").subList(0, 60);


                    adapter1.setNewInstance(data);

                    break;
                case 1:

                    topBar.setTitle("热门壁纸");

                    data = SQLdm.queryDataJing("游戏").subList(0, 60);
                    imgs = SQLdm.queryDataJingStr("游戏").subList(0, 60);
                    adapter1.setNewInstance(data);

                    break;
                case 2:

                    topBar.setTitle("最新壁纸");

                    data = SQLdm.queryDataJing("科幻").subList(30, 90);
                    imgs = SQLdm.queryDataJingStr("科幻").subList(30, 90);

                    adapter1.setNewInstance(data);

                    break;

                case 3:

                    topBar.setTitle("精选壁纸");

                    data = SQLdm.queryDataJing("明星").subList(30, 90);
                    imgs = SQLdm.queryDataJingStr("明星").subList(30, 90);

                    adapter1.setNewInstance(data);

                    break;
                case 4:
                case 5:

                    topBar.setTitle("更多");

                    // Positions 4 and 5 share this category; subList(90, 201) yields 111 items and
                    // needs at least 201 rows.
                    data = SQLdm.queryDataJing("动漫").subList(90, 201);
                    imgs = SQLdm.queryDataJingStr("动漫").subList(90, 201);


                    adapter1.setNewInstance(data);

                    break;

                default:

                    // Other positions set no title and pass data as it stands, which is null on a
                    // first init since the field has no initializer.
                    adapter1.setNewInstance(data);

                    break;

            }
        } else {


            switch (clickPos) {

                case 0:

                    topBar.setTitle("找壁纸");

                    data = SQLdm.queryDataDong("Fate");

                    adapter1.setNewInstance(data);

                    break;
                case 1:

                    topBar.setTitle("热门壁纸");

                    data = SQLdm.queryDataDong("游戏");

                    adapter1.setNewInstance(data);

                    break;
                case 2:

                    topBar.setTitle("最新壁纸");

                    data = SQLdm.queryDataDong("自然景观");

                    adapter1.setNewInstance(data);

                    break;
                case 3:

                    topBar.setTitle("精选壁纸");

                    data = SQLdm.queryDataDong("美女");

                    adapter1.setNewInstance(data);

                    break;
                case 4:
                case 5:

                    topBar.setTitle("更多");

                    data = SQLdm.queryDataDong("动漫");

                    adapter1.setNewInstance(data);

                    break;

                default:

                    adapter1.setNewInstance(data);

                    break;

            }
            // Built after setNewInstance so imgs follows the adapter's item order.
            for (int i = 0; i < adapter1.getItemCount(); i++) imgs.add(adapter1.getItem(i).getImg());

        }


        // position is used as an index into imgs, which holds the grid's pictures in its order.
        adapter1.setOnItemClickListener((adapter, view, position) -> {

            // imgs is copied into a new ArrayList, so later changes to the field or to a list it
            // is a view of don't reach the details screen.
            ImageDetailsActivity.Companion.show(mContext, position, new ArrayList<>(imgs));

        });






        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }
}
