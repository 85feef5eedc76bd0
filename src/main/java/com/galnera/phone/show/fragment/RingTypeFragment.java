/*
 * Shows one category of ringtones. init reads the category name from the arguments, loads matching
 * AudioModel rows through SQLdm.queryRing on a background thread, and fills a MusicAdapter with
 * them. Taps are forwarded to the RingClickListener given to getInstance, with type 1 for a play
 * request and 2 for the load button, so the parent decides what happens.
 */
package com.galnera.phone.show.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdFragment;
import com.galnera.phone.show.adapter.MusicAdapter;
import com.galnera.phone.show.entity.AudioModel;
import com.galnera.phone.show.util.RingClickListener;
import com.galnera.phone.show.util.SQLdm;

import java.util.List;

public class RingTypeFragment extends AdFragment {


    /**
     * Set only through getInstance or the setter and not kept in the arguments Bundle; while it is
     * null, taps are ignored.
     */
    private RingClickListener tabClickListener;
    private String fileName = "KTV热歌";

    public void setOrderClickListener(RingClickListener listener) {
        this.tabClickListener = listener;
    }

    @BindView(R.id.list1)
    RecyclerView list1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type_ring;
    }


    /**
     * The name goes into the Bundle for init to read, while the listener is set directly on the
     * new instance.
     */
    public static RingTypeFragment getInstance(String fileName, RingClickListener listener) {
        RingTypeFragment fragment = new RingTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fileName", fileName);
        fragment.setArguments(bundle);
        fragment.setOrderClickListener(listener);
        return fragment;
    }

    @Override
    protected void init() {
        // Assumes the fragment was built by getInstance; without arguments this line throws.
        fileName = getArguments().getString("fileName");
        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MusicAdapter();
        list1.setAdapter(adapter);
        adapter.setListener(new MusicAdapter.Listener() {
            @Override
            public void updateCheck(AudioModel item) {
                if (tabClickListener != null) {
                    tabClickListener.click(item, 1);
                }
            }
        });
        // Registers the load button so its taps reach the child-click listener below.
        adapter.addChildClickViewIds(R.id.load);
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (tabClickListener != null) {
                tabClickListener.click(adapter.getItem(position), 2);
            }
        });
        loadData();
    }

    private MusicAdapter adapter;

    private void loadData() {
        // The database query runs on a new thread, and the result is passed back to the UI thread
        // before the adapter is touched.
        list1.post(() -> {
            new Thread(() -> {
                List<AudioModel> data = SQLdm.queryRing(fileName);
                mActivity.runOnUiThread(() -> {
                    adapter.setNewInstance(data);
                });
            }).start();
        });
    }

}
