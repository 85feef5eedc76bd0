/*
 * Album ringtone screen: lists ringtones from a bundled JSON asset chosen by the launching intent,
 * plays previews, downloads tones and sets them as system sounds. Three adapter listeners drive
 * the screen. Preview toggles the single MediaPlayer. Download and set each store their target in
 * downloadPosition or setPosition and call handleVoice, which chooses the branch by whether
 * setPosition is -1. Setting a sound needs the WRITE_SETTINGS permission and a sound-type choice
 * in a dialog, then downloads the file before applying it. Playback stops on pause and on a
 * StopAudioEvent.
 */
package com.galnera.phone.show.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdActivity;
import com.galnera.phone.show.adapter.Tab3Adapter;
import com.galnera.phone.show.entity.AudioEntityVo;
import com.galnera.phone.show.entity.RingEntity;
import com.galnera.phone.show.entity.StopAudioEvent;
import com.galnera.phone.show.util.AudioUtil;
import com.galnera.phone.show.util.DownloadListener;
import com.galnera.phone.show.util.DownloadUtil;
import com.galnera.phone.show.util.FileUtil;
import com.galnera.phone.show.util.StringUtils;
import com.galnera.phone.show.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专辑铃声
 */
public class BellsActivity extends AdActivity {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(nine.color.call.show.R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    private Tab3Adapter adapter;
    /**
     * Adapter index of the item to download; set to -1 when the set-ringtone path is taken.
     */
    int downloadPosition;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_share;
    }

    /**
     * Asset base name for the JSON list, chosen from clickPos in init.
     */
    private String tag;


    @Override
    protected void init() {
        topBar.setTitle("专辑铃声");
        topBar.addLeftImageButton(R.mipmap.back_icon,R.id.top_bar_left_image).setOnClickListener(view -> finish());

        list.setLayoutManager(new LinearLayoutManager(mActivity));
        adapter = new Tab3Adapter();
        adapter.setMoreListener(position -> {
            RingEntity item = adapter.getItem(position);
            // When isSetVisiable is false the tap only stops playback. When it is true, the
            // current player is stopped first, so at most one MediaPlayer exists, and then the
            // item's URL is played.
            if (!item.isSetVisiable()) {
                stopAudio();
            } else {
                stopAudio();
                playAudio(item.getAudiourl());
            }
        });
        list.setAdapter(adapter);
        adapter.setDownRingListener(downloadPosition -> {
            // The lambda parameter shadows the field, so this. is needed to store it; setting
            // setPosition to -1 selects the download branch in handleVoice.
            this.downloadPosition = downloadPosition;
            setPosition = -1;
            handleVoice();
        });
        adapter.setSetRingListener(position ->
                XXPermissions.with(mActivity)
                        .permission(Manifest.permission.WRITE_SETTINGS)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // all is true only when every requested permission was granted;
                                // setPosition then selects the dialog branch.
                                if (all) {
                                    downloadPosition = -1;
                                    setPosition = position;
                                    handleVoice();
                                } else {
                                    Toast.makeText(mActivity, "权限获取失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }));
        // A missing extra defaults to 0. Values 0 to 3 pick an asset name; any other value leaves
        // tag null, so loadData looks for voice/null.json, and if that file is absent the caught
        // exception leaves the list unchanged.
        int clickPos = getIntent().getIntExtra("clickPos", 0);
        switch (clickPos) {
            case 0:
                tag = "zhou";
                break;
            case 1:
                tag = "zuang";
                break;
            case 2:
                tag = "xu";
                break;
            case 3:
                tag = "liu";
                break;
        }
        loadData(tag);
    }

    private void showSetRingDialog(int position) {
        // items and ringTypes are parallel arrays: the tapped index which picks the matching
        // RingtoneManager type, e.g. which 1 gives TYPE_NOTIFICATION and which 3 gives TYPE_ALL.
        String[] items = new String[]{
                "闹钟",
                "通知",
                "来电",
                "全部"
        };

        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(mActivity);
        int[] ringTypes  = new int[]{
                RingtoneManager.TYPE_ALARM,
                RingtoneManager.TYPE_NOTIFICATION,
                RingtoneManager.TYPE_RINGTONE,
                RingtoneManager.TYPE_ALL
        };
        builder.addItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the download starts; the loading indicator then covers
                // the wait.
                dialog.dismiss();


                showLoading("");
                DownloadUtil.Companion.downloadFile(mActivity, adapter.getItem(position).getAudiourl(), adapter.getItem(position).getTitle(), new DownloadListener() {
                    @Override
                    public void success(String path) {
                        hideLoading();
                        File file = new File(path);
                        // position and which are captured from the dialog call, so the tone is
                        // applied to the chosen item and type even though this runs after the
                        // download finishes.
                        Utils.setRingtone(mActivity, ringTypes[which], file,adapter.getItem(position).getTitle());
                    }

                    @Override
                    public void fail() {
                        hideLoading();
                    }
                });
            }
        })
                .setCheckedIndex(2)
                .show();
    }


    private void loadData(String tag) {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<RingEntity>>() {
        }.getType();
        try {
            // String.format builds the asset path, e.g. voice/zhou.json for tag "zhou".
            InputStream is = mActivity.getAssets().open(String.format("voice/%s.json", tag));
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8 JSON into a list of RingEntity.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String result = new String(buffer, Charset.forName("UTF-8"));
            ArrayList<RingEntity> list = gson.fromJson(result, listType);
            // Any exception above is printed and skips this line, leaving the adapter's data as it
            // was.
            adapter.setNewInstance(list);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    private MediaPlayer mediaPlayer = null;

    private void playAudio(String audiourl) {
        // A new player is created on each call; the click listener calls stopAudio first, so the
        // previous player is released.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(audiourl);
            // The stream buffers off the UI thread; start() runs only once the source is ready.
            mediaPlayer.setOnPreparedListener(mp -> mp.start());
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the half-set-up player is released and nulled before the toast.
            stopAudio();
            Toast.makeText(mActivity, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void stopAudio() {
        if (mediaPlayer != null) {
            // A player still preparing may not be stopped, only released.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            // Nulled so that repeated calls do nothing and the next preview creates a fresh
            // player.
            mediaPlayer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Previews stop whenever the screen leaves the foreground.
        stopAudio();
    }






    /**
     * MAIN delivery keeps player calls on the UI thread, the same thread the click handlers run
     * on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopEvent(StopAudioEvent event) {
        stopAudio();
    }

    /**
     * -1 selects the download branch in handleVoice; any other value is the adapter index to set
     * as a system sound.
     */
    int setPosition;

    final void handleVoice() {
        // Only this check decides the branch; downloadPosition is read only in the download
        // branch.
        if (setPosition == -1) {
            showLoading("");
            DownloadUtil.Companion.downloadFile(mActivity, adapter.getItem(downloadPosition).getAudiourl(), adapter.getItem(downloadPosition).getTitle(), new DownloadListener() {
                @Override
                public void success(String path) {
                    AudioEntityVo audio = new AudioEntityVo();
                    // Keeps the file name after the last slash, e.g. /a/b/tone.mp3 gives tone.mp3.
                    audio.setName(path.substring(path.lastIndexOf("/") + 1));
                    audio.setDuration(AudioUtil.getDuration(path));
                    audio.setFileSize(FileUtil.getFileSize(path));
                    audio.setFilePath(path);
                    // The duration is divided by 1000 before formatting, e.g. 65000 becomes 65.
                    audio.setAudioTime(StringUtils.getShowTimeByDuration(audio.getDuration() / 1000));
                    audio.setType(1);
                    // The record is saved before the loading indicator is hidden and the success
                    // toast is shown.
                    audio.save();
                    hideLoading();
                    Toast.makeText(mActivity, "下载成功，可在我的铃声查看", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void fail() {
                    // On failure only the indicator is hidden; no record is saved and no message
                    // is shown.
                    hideLoading();
                }
            });
        } else {
            // Set branch: the dialog runs its own download once a sound type is chosen.
            showSetRingDialog(setPosition);

        }
    }
}
