/*
 * Lists ringtones from a local database query, each of which can be previewed or downloaded, with
 * a video ad in front of either action. A click only stores the chosen AudioModel and an action
 * code in clickPos. The overridden fragmentAdClose then plays the ringtone through the shared
 * mediaPlayer, or downloads it after a storage-permission check. Every path that starts playback
 * first runs stopAudio. onPause and StopAudioEvent also stop it, and the player is rebuilt for
 * each preview.
 */
package com.galnera.phone.show.fragment;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdFragment;
import com.galnera.phone.show.adapter.MusicAdapter;
import com.galnera.phone.show.entity.AudioModel;
import com.galnera.phone.show.entity.StopAudioEvent;
import com.galnera.phone.show.util.DownloadListener;
import com.galnera.phone.show.util.DownloadUtil;
import com.galnera.phone.show.util.MyPermissionsUtils;
import com.galnera.phone.show.util.SQLdm;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicFragment extends AdFragment {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(nine.color.call.show.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    private String fileName = "KTV热歌";
    private MusicAdapter adapter;
    /**
     * Released by stopAudio and replaced with a new instance for each preview, because a released
     * player cannot be reused.
     */
    private MediaPlayer mediaPlayer= new MediaPlayer();
    /**
     * Pending action code: -1 none, 0 play or stop the preview of item, 1 download item.
     */
    private int clickPos = -1;
    private AudioModel item;

    @Override
    protected void init() {
        showFeedAd(flFeed);
        topBar.setTitle("铃声选择");
        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MusicAdapter();
        list1.setAdapter(adapter);
        adapter.addChildClickViewIds(R.id.load);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // A click on the load view inside a row is taken as a download request.
            clickPos = 1;
            item=adapter.getItem(position);
            showVideoAd();
        });

        adapter.setListener(new MusicAdapter.Listener() {
            @Override
            public void updateCheck(AudioModel model) {
                // A check change from the adapter asks for playback; a null model means only stop
                // what is playing.
                clickPos=0;
                item=model;
                showVideoAd();
            }
        });
        loadData();
    }

    @Override
    protected void fragmentAdClose() {
        super.fragmentAdClose();
        topBar.post(() -> {
            // Runs once per ad close, after the posted callback reaches the top bar's message
            // queue.
            switch (clickPos) {
                case -1:
                    break;
                case 0:
                    if (item!=null) {
                        stopAudio();
                        showLoading("正在加载");
                        playAudio(item.getPath());
                    } else {
                        stopAudio();
                    }
                    break;
                case 1:
                    // Downloading goes ahead if either storage permission is granted. Otherwise a
                    // dialog asks first, "否" only closes it, and "是" requests
                    // MANAGE_EXTERNAL_STORAGE and downloads once the permission callback runs.
                    if (!XXPermissions.isGranted(requireActivity(), Permission.MANAGE_EXTERNAL_STORAGE) &&
                            !XXPermissions.isGranted(requireActivity(), Permission.WRITE_EXTERNAL_STORAGE))  {
                        new QMUIDialog.MessageDialogBuilder(mContext)
                                .setMessage("授权提醒：使用该功能需要以下权限：存储权限：用于下载铃声到本地")
                                .addAction("否", (dialog, index) -> {
                                    dialog.dismiss();
                                })
                                .addAction("是", (dialog, index) -> {
                                    dialog.dismiss();
                                    MyPermissionsUtils.requestPermissionsTurn(requireActivity(),
                                            () -> downLoad(item.getTitle(), item.getPath()),new String[]{Permission.MANAGE_EXTERNAL_STORAGE});
                                }).show();
                    } else {
                        downLoad(item.getTitle(), item.getPath());
                    }
                    break;
            }
            // Reset right after the switch, even while the permission dialog is still open; the
            // dialog callbacks read item, not clickPos.
            clickPos = -1;
        });

    }

    private void playAudio(String srcFilePath) {
        // Only the UI thread touches the player, so taps, onPause and stop events never race it.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Releases the previous player first, so two previews never play at once.
                stopAudio();
                mediaPlayer=new MediaPlayer();
                try {
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(srcFilePath);
                    // prepareAsync returns at once. The player reports preparation through the
                    // looper of the thread that created it, here the UI thread, so the listener
                    // set just below is registered before onPrepared can arrive.
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    e.printStackTrace();
                    hideLoading();
                    showErrorTip(flFeed, "播放失败");
                }
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts only once preparation finishes, and the loading
                        // indicator shown in fragmentAdClose is hidden then.
                        mp.start();
                        hideLoading();
                    }
                });
            }
        });

    }

    /**
     * Safe to call repeatedly: mediaPlayer is not nulled after release, so a later isPlaying on
     * the released player throws IllegalStateException, which is caught and ignored.
     */
    private void stopAudio() {
        Log.d("TAG","fragmentAdClose: 3");
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {//是否在播放状态
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopAudio();
    }

    /**
     * Runs on the main thread whenever a StopAudioEvent is posted to the EventBus this fragment is
     * registered with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent event) {
        stopAudio();
    }

    private void downLoad(String musicName, String url) {
        Toast.makeText(mActivity, "正在下载，请稍等...", Toast.LENGTH_SHORT).show();
        DownloadUtil.Companion.downloadFile(mActivity, url, musicName, new DownloadListener() {
            @Override
            public void success(String path) {
                // The shared-storage prefix is stripped for display, e.g.
                // "/storage/emulated/0/Music/a.mp3" becomes "Music/a.mp3". A path without that
                // prefix leaves msg empty.
                String msg = "";
                if (path.contains("/storage/emulated/0/")) {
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
                // Download errors are shown as a tip over the feed ad container.
                showErrorTip(flFeed,"下载失败");
            }
        });
    }

    private void loadData() {
        // The database query runs on a new background thread, and the adapter is updated back on
        // the UI thread.
        list1.post(() -> new Thread(() -> {
            // Takes the 50 rows at indices 10 to 59, so the query must return at least 60 rows or
            // subList throws.
            List<AudioModel> audioModels = SQLdm.queryRing("怀旧").subList(10,60);
            mActivity.runOnUiThread(() -> adapter.setNewInstance(audioModels));
        }).start());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music;
    }
}
