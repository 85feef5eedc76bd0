/*
 * Shows one category's images from the asset file json/<fileName>.json as two grids: the first two
 * entries in a two-column list and the next 28 in a three-column list. getInstance stores type and
 * fileName in the arguments that init reads. It also attaches the listener that each grid tap
 * reports its image URL to.
 */
package com.galnera.phone.show.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdFragment;
import com.galnera.phone.show.adapter.TypesAdapter;
import com.galnera.phone.show.adapter.TypesAdapter2;
import com.galnera.phone.show.decoration.GridSpaceItemDecoration;
import com.galnera.phone.show.entity.TiktokBean;
import com.galnera.phone.show.util.DataUtil;
import com.galnera.phone.show.util.TabClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

public class TypeFragment extends AdFragment {
    private int type;
    /**
     * Only a default. init overwrites it from the arguments, so the fragment must be created
     * through getInstance or given the same Bundle keys.
     */
    private String fileName = "个性";

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    private String url;
    private List<String> models = new ArrayList<>();
    private TypesAdapter adapter1;
    private TypesAdapter2 adapter2;
    private TabClickListener tabClickListener;

    public TypeFragment() {
        // Required empty public constructor
    }

    public void setOrderClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    // 实例化fragment
    public static TypeFragment getInstance(int type, String fileName, TabClickListener listener) {
        TypeFragment fragment = new TypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("fileName", fileName);
        fragment.setArguments(bundle);
        fragment.setOrderClickListener(listener);
        return fragment;
    }

    @Override
    protected void init() {
        type = getArguments().getInt("type");
        fileName = getArguments().getString("fileName");
        list1.setLayoutManager(new GridLayoutManager(getContext(), 2));
        list1.addItemDecoration(new GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(getContext(), 0), QMUIDisplayHelper.dp2px(getContext(), 10)));
        adapter1 = new TypesAdapter();
        list1.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            url = adapter1.getItem(position);
            if (tabClickListener != null) {
                tabClickListener.click(url);
            }
        });
        list2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list2.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(getContext(), 10), QMUIDisplayHelper.dp2px(getContext(), 10)));
        adapter2 = new TypesAdapter2();
        list2.setAdapter(adapter2);
        adapter2.setOnItemClickListener((adapter, view, position) -> {
            url = adapter2.getItem(position);
            if (tabClickListener != null) {
                tabClickListener.click(url);
            }
        });
        loadData();
    }

    private void loadData() {
        list1.post(() -> {
            new Thread(() -> {
                // Runs off the main thread. The path is built from the fileName argument, for
                // example "json/" + label + ".json".
                List<TiktokBean> dataFromAssets = DataUtil.getTiktokDataFromAssets(mContext, "json/" + fileName + ".json");
                for (TiktokBean dataFromAsset : dataFromAssets) {
                    models.add(dataFromAsset.headUrl);
                }
                mActivity.runOnUiThread(() -> {
                    // models must hold at least 30 URLs here, or subList throws
                    // IndexOutOfBoundsException. Both lists are subList views backed by models:
                    // indices 0–1 go to the first grid and 2–29 to the second.
                    adapter1.setNewInstance(models.subList(0, 2));
                    adapter2.setNewInstance(models.subList(2, 30)
                    );
                });
            }).start();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }


}
