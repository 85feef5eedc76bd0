/*
 * Hosts the ringtone screen: two lists of shortcut buttons, a row of category labels and a
 * non-swipeable pager with one RingTypeFragment per category. Each tap only records what was
 * tapped, in clickType, clickPos and item, and then calls showVideoAd. The request can be a
 * shortcut button or a play or download request passed up from a category page through click.
 * fragmentAdClose later reads those fields to play, download or open MusicActivity, and then
 * resets them. Playback uses a single MediaPlayer field that playAudio replaces and stopAudio
 * releases; stopAudio also runs on pause and on a StopAudioEvent.
 */
package com.galnera.phone.show.fragment;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.MusicActivity;
import com.galnera.phone.show.ad.AdFragment;
import com.galnera.phone.show.adapter.BtnAdapter2;
import com.galnera.phone.show.adapter.BtnAdapter3;
import com.galnera.phone.show.adapter.ChoiceAdapter;
import com.galnera.phone.show.base.BaseFragment;
import com.galnera.phone.show.decoration.GridSpaceItemDecoration;
import com.galnera.phone.show.entity.AudioModel;
import com.galnera.phone.show.entity.BtnModel;
import com.galnera.phone.show.entity.StopAudioEvent;
import com.galnera.phone.show.util.DownloadListener;
import com.galnera.phone.show.util.DownloadUtil;
import com.galnera.phone.show.util.RingClickListener;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RingFrament extends AdFragment implements RingClickListener {

    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.pager)
    QMUIViewPager pager;

    private BtnAdapter2 btnAdapter;

    /**
     * Request kind from a category page: 1 plays item, 2 downloads it, and -1 means none is
     * pending, in which case fragmentAdClose falls back to clickPos.
     */
    private int clickType = -1;

    /**
     * Shortcut index for MusicActivity.startJump, or -1 when no shortcut tap is pending.
     */
    private int clickPos = -1;
    private AudioModel item;
    /**
     * Created up front so stopAudio has a player to check before the first playAudio call.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();
    private ArrayList<BaseFragment> mPages;
    @BindView(R.id.tabList)
    RecyclerView tabList;
    private BtnAdapter3 btnAdapter2;
    @BindView(R.id.tabList2)
    RecyclerView tabList2;
    private ChoiceAdapter choiceAdapter;
    /**
     * Label position i selects pager page i, so this array and the pages added in initPages must
     * keep the same length (five) and order.
     */
    private String[] typeNames = new String[]{"热门", "动漫", "伤感", "恋爱", "综艺"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ring;
    }

    @Override
    protected void init() {
        initPages();
        tabList.setLayoutManager(new GridLayoutManager(mContext, 3));
        tabList.addItemDecoration(new GridSpaceItemDecoration(3,
                QMUIDisplayHelper.dp2px(mContext, 12),
                QMUIDisplayHelper.dp2px(mContext, 13)));
        btnAdapter = new BtnAdapter2(BtnModel.getData3());
        tabList.setAdapter(btnAdapter);
        // A grid tap only records its position; navigation waits for fragmentAdClose.
        btnAdapter.setOnItemClickListener((adapter, view, pos) -> {
            clickPos = pos;
            showVideoAd();
        });
        tabList2.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        btnAdapter2 = new BtnAdapter3(BtnModel.getData4());
        tabList2.setAdapter(btnAdapter2);
        btnAdapter2.setOnItemClickListener((adapter, view, pos) -> {
            // Positions from the horizontal list are shifted by 6 before they reach
            // MusicActivity.startJump, so its position 0 is sent as 6 and position 2 as 8.
            clickPos = pos + 6;
            showVideoAd();
        });
        choiceAdapter = new ChoiceAdapter(Arrays.asList(typeNames));
        btnList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        btnList.setAdapter(choiceAdapter);
        // Keeps the highlighted label and the shown page in step, jumping without the
        // smooth-scroll animation.
        choiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            choiceAdapter.updateCheckPosition(position);
            pager.setCurrentItem(position, false);
        });
    }


    private void initPages() {
        mPages = new ArrayList<>();

        // Each page gets this fragment as its RingClickListener, so its play and download taps
        // arrive in click.
        mPages.add(RingTypeFragment.getInstance("KTV热歌", this));
        mPages.add(RingTypeFragment.getInstance("动漫", this));
        mPages.add(RingTypeFragment.getInstance("伤感", this));
        mPages.add(RingTypeFragment.getInstance("恋爱", this));
        mPages.add(RingTypeFragment.getInstance("综艺", this));


        PagerAdapter adapter = new PagerAdapter(getChildFragmentManager(), mPages);
        pager.setAdapter(adapter);
        // Swiping is off, so pages change only through the category label list.
        pager.setSwipeable(false);
    }

    @Override
    protected void fragmentAdClose() {
        // Posted to btnList's queue so the stored action runs on the UI thread after the current
        // callback returns.
        btnList.post(() -> {
            // A pending page request takes precedence over a pending shortcut; both fields are
            // reset at the end whichever branch ran.
            if (clickType != -1) {
                switch (clickType) {
                    case 1:
                        if (item != null) {
                            // Earlier playback is stopped before the new source loads; the loading
                            // indicator is hidden in onPrepared or on a setup error.
                            stopAudio();
                            showLoading("正在加载");
                            playAudio(item.getPath());
                        } else {
                            stopAudio();
                        }
                        break;
                    case 2:
                        // The dialog appears when neither storage permission is granted; going to
                        // the permission screen does not start the download, so the user must tap
                        // again afterwards.
                        if (!XXPermissions.isGranted(requireActivity(), "android.permission.MANAGE_EXTERNAL_STORAGE") && !XXPermissions.isGranted(requireActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                            new QMUIDialog.MessageDialogBuilder(mContext).setMessage("未授予储存权限，是否去授权？")
                                    .addAction("否", (dialog, index) -> {
                                        dialog.dismiss();
                                    })
                                    .addAction("是", (dialog, index) -> {
                                        dialog.dismiss();
                                        XXPermissions.startPermissionActivity(this);
                                    }).show();
                        } else {
                            downLoad(item.getTitle(), item.getPath());
                        }
                        break;
                }
            } else {
                if (clickPos != -1) {
                    MusicActivity.startJump(mContext, clickPos);
                }
            }
            clickType = -1;
            clickPos = -1;
        });
    }


    @Override
    public void click(AudioModel item, int type) {
        this.item = item;
        this.clickType = type;
        showVideoAd();
    }

    //播放音频
    private void playAudio(String srcFilePath) {
        // Only the UI thread touches the player, so taps, onPause and stop events never race it.
        // The source is prepared asynchronously. Playback starts and the loading indicator hides
        // only when onPrepared fires.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Releases the old player before the field is overwritten with a fresh instance.
                stopAudio();

                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(srcFilePath);
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    hideLoading();
                    showErrorTip(btnList, "播放失败");
                }
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                        hideLoading();
                    }
                });
            }
        });
    }

    //停止播放
    private void stopAudio() {
        Log.d("TAG", "fragmentAdClose: 3");
        // The catch swallows any IllegalStateException the player raises in its current state, so
        // this can be called repeatedly from onPause, stop events and playAudio.
        try {
            if (mediaPlayer != null) {// 判断播放器是否存在
                //mediaPlayer.isPlaying() 是用来判断是否还在播放
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();//直接停止播放
                }
                mediaPlayer.release();//释放内存
            }
        } catch (IllegalStateException e) {
            // 忽略播放器状态异常
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        stopAudio();
    }

    /**
     * Delivered on the main thread, the same thread playAudio uses for the player.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent event) {
        stopAudio();
    }

    private void downLoad(String title, String url) {

        Toast.makeText(mActivity, "正在下载，请稍等...", Toast.LENGTH_SHORT).show();

        // The result comes back through DownloadListener: success shows the saved path in a
        // dialog, and fail shows an error tip.
        DownloadUtil.Companion.downloadFile(mActivity, url, title, new DownloadListener() {
            @Override
            public void success(String path) {
                String msg = "";
                // Strips the shared-storage root for display, e.g.
                // /storage/emulated/0/Download/a.mp3 is shown as Download/a.mp3; a path outside
                // that root is shown as an empty string.
                if (!path.contains("/storage/emulated/0/")) {
                    msg = "";
                } else {
                    msg = path.replace("/storage/emulated/0/", "");
                }
                new QMUIDialog.MessageDialogBuilder(mActivity)
                        .setMessage("下载完成，下载路径：" + msg)

                        .addAction("OK", (dialog, index) -> {
                            dialog.dismiss();
                        })
                        .show();
            }

            @Override
            public void fail() {
                showErrorTip(btnList, "下载失败");
            }
        });
    }

    /**
     * Serves the fixed mPages list, so page count and order follow mPages exactly.
     */
    private class PagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> fragmentList;

        public PagerAdapter(FragmentManager fm, List<BaseFragment> fragmentList) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

}
