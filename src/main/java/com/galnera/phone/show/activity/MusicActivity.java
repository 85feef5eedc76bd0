/*
 * Shows one ringtone category as a list, streams an entry when it is tapped and downloads an entry
 * on request. startJump passes a category index in the "type" extra, and init turns it into a
 * title and a SQLdm.queryRing2 query whose rows go to MusicAdapter. A single MediaPlayer field is
 * shared by playAudio, stopAudio, onPause and the StopAudioEvent handler, and each new playback
 * stops and releases the previous player before replacing it. Downloads go through
 * MyPermissionsUtils and DownloadUtil, and isdismss stops the completion dialog from appearing
 * after onDestroy.
 */
package com.galnera.phone.show.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdActivity;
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
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusicActivity extends AdActivity {

    @BindView(nine.color.call.show.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.list1)
    RecyclerView list1;
    private MusicAdapter adapter;

    /**
     * Starts this screen for one category. The type should be 0 to 11 to match a case in init; any
     * other value leaves the title unset and the list empty.
     */
    public static void startJump(Context context, int type) {
        Intent intent = new Intent(context, MusicActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private String fileName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_music;
    }

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });
        list1.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new MusicAdapter();
        list1.setAdapter(adapter);
        // The index picks both the title and the rows. Most cases keep a fixed window of 20 rows:
        // subList(0, 20) keeps rows 0–19, and subList(20, 40) keeps rows 20–39. The query must
        // therefore return at least 20 or 40 rows, or subList throws IndexOutOfBoundsException.
        // Cases 6, 10 and 11 show the whole result, and an unmatched index leaves models as its
        // initial empty list.
        int type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 0://怀旧铃声
                topBar.setTitle("怀旧铃音");
                fileName = "经典老歌";
                models = SQLdm.queryRing2("经典老歌").subList(0, 20);
                break;
            case 1://清新铃声
                topBar.setTitle("清新铃音");
                fileName = "民谣";
                models = SQLdm.queryRing2("民谣").subList(0, 20);
                break;
            case 2://浪漫铃声
                topBar.setTitle("浪漫铃音");
                fileName = "恋爱";
                models = SQLdm.queryRing2("恋爱").subList(20, 40);
                break;
            case 3://伤感铃声
                topBar.setTitle("伤感铃音");
                fileName = "伤感";
                models = SQLdm.queryRing2("伤感").subList(20, 40);
                break;

            case 4://治愈铃声
                topBar.setTitle("治愈铃音");
                fileName = "正能量";
                models = SQLdm.queryRing2("正能量").subList(0, 20);
                break;
            case 5://放松铃声
                topBar.setTitle("放松铃音");
                fileName = "欢快";
                models = SQLdm.queryRing2("欢快").subList(0, 20);
                break;
            case 6:
                topBar.setTitle("二次元特辑");
                fileName = "二次元";
                models = SQLdm.queryRing2("二次元");
                break;
            case 7:
                topBar.setTitle("英语特辑");
                fileName = "英语";
                models = SQLdm.queryRing2("英语").subList(0, 20);
                break;
            case 8:
                topBar.setTitle("韩语特辑");
                fileName = "韩语";
                models = SQLdm.queryRing2("韩语").subList(0, 20);
                break;
            case 9:
                topBar.setTitle("日语特辑");
                fileName = "日语";
                models = SQLdm.queryRing2("日语").subList(0, 20);
                break;
            case 10:
                topBar.setTitle("泰语特辑");
                fileName = "泰语";
                models = SQLdm.queryRing2("泰语");
                break;
            case 11:
                topBar.setTitle("串烧特辑");
                fileName = "串烧";
                models = SQLdm.queryRing2("串烧");
                break;
        }

        // For the windowed cases this list is a subList view backed by the query's list.
        adapter.setNewInstance(models);

        // The adapter reports the entry to play, or null to stop. A non-null entry stops the
        // current player, shows the loading indicator and streams its path. The indicator is
        // hidden again when the player is prepared or when setting the source fails.
        adapter.setListener(new MusicAdapter.Listener() {
            @Override
            public void updateCheck(AudioModel audioModel) {
                if (audioModel != null) {
                    stopAudio();
                    showLoading("正在加载");
                    playAudio(audioModel.getPath());
                } else {
                    stopAudio();
                }
            }
        });
        // Makes taps on the view with id load reach the child click listener below.
        adapter.addChildClickViewIds(R.id.load);

        // The tapped row is stored in model before the permission check. Either storage permission
        // is enough to go on to downLoad. Otherwise a dialog offers to open the permission
        // settings, and nothing is downloaded on that tap.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            model = adapter.getItem(position);
            if (XXPermissions.isGranted(mActivity, Permission.MANAGE_EXTERNAL_STORAGE) || XXPermissions.isGranted(mActivity, Permission.WRITE_EXTERNAL_STORAGE)) {
                downLoad(model.getTitle(), model.getPath());
            } else {
                new QMUIDialog.MessageDialogBuilder(mContext)
                        .setMessage("未授予储存权限，是否去授权？")
                        .addAction("否", (dialog, index) -> dialog.dismiss())
                        .addAction("是", (dialog, index) -> {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(MusicActivity.this);
                        })
                        .show();
            }
        });
        showSecondPageAd_TwoBanner(bannerView, bannerView2);
    }


    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;
    private AudioModel model;

    private boolean isdismss = false;//activity是否销毁(下载消失Activity时不报错)

    /**
     * Only marks the activity as destroyed for the download callback. Playback has already been
     * stopped by onPause, which always runs before onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        isdismss = true;
    }

    private List<AudioModel> models = new ArrayList<>();
    /**
     * Starts as an idle instance, is released by stopAudio, and is replaced by a new instance in
     * playAudio. After a release the field still points at the released player, so a later
     * stopAudio may run against it, and its catch block absorbs an IllegalStateException from
     * that.
     */
    private MediaPlayer mediaPlayer = new MediaPlayer();

    private void playAudio(String srcFilePath) {
        // Only the UI thread touches the player, so taps and onPause never race a playback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Releasing before creating the replacement means at most one player holds audio
                // resources at a time.
                stopAudio();
                mediaPlayer = new MediaPlayer();
                try {
                    mediaPlayer.reset();// 重置为初始状态
                    //设置音频文件的位置
                    mediaPlayer.setDataSource(srcFilePath);
                    //准备播放(异步)
                    mediaPlayer.prepareAsync();
                } catch (IOException e) {
                    // prepareAsync was never reached, so onPrepared will not run, and the
                    // indicator shown by updateCheck must be hidden here.
                    e.printStackTrace();
                    hideLoading();
                    showErrorTip(topBar, "播放失败");
                }
                //给mediaPlayer注册一个监听器,准备完成时会被调用
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        //底层的准备代码已经执行完毕,之后才是真正的播放音频文件
                        mp.start();
                        hideLoading();
                    }
                });
            }
        });

    }

    /**
     * Stops the player if it is running and releases it, but leaves the field set. It can be
     * called repeatedly: a null field is skipped and an IllegalStateException is swallowed.
     */
    private void stopAudio() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    //停止播放
                    mediaPlayer.stop();
                }
                //释放资源
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {

        }
    }


    /**
     * The player is released here, so returning to the screen does not resume the sound.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopAudio();//停止音频的播放
    }

    /**
     * Lets a posted StopAudioEvent end this screen's playback; it is delivered on the main thread,
     * like the other calls to stopAudio.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent event) {
        stopAudio();
    }


    /**
     * Passes MANAGE_EXTERNAL_STORAGE to MyPermissionsUtils.requestPermissionsTurn. Its
     * havePermission callback shows a toast and hands path and title to DownloadUtil.downloadFile.
     * On success the saved path appears in a dialog only while isdismss is false; on failure an
     * error tip appears on the top bar.
     */
    private void downLoad(String title, String path) {
        MyPermissionsUtils.requestPermissionsTurn(mActivity, new MyPermissionsUtils.HavePermissionListener() {
            @Override
            public void havePermission() {
                Toast.makeText(mActivity, "正在下载，请稍等...", Toast.LENGTH_SHORT).show();
                DownloadUtil.Companion.downloadFile(mActivity, path, title, new DownloadListener() {
                    @Override
                    public void success(String filePath) {
                        if (!isdismss) {
                            new QMUIDialog.MessageDialogBuilder(mActivity)
                                    .setMessage("下载完成，下载路径：" + filePath)
                                    .addAction("OK", (dialog, index) -> {
                                        dialog.dismiss();
                                    })
                                    .show();
                        }

                    }

                    @Override
                    public void fail() {
                        showErrorTip(topBar, "下载失败");
                    }
                });
            }
        }, Permission.MANAGE_EXTERNAL_STORAGE);


    }
}
