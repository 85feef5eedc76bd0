/*
 * Previews one media path and lets the user apply it through ThisUtils.setShow. The path comes in
 * as an intent extra written by the companion show(). A path ending in ".mp4" plays in a looping
 * video view, with a sibling ".jpg" as a cover until the player is ready; any other path loads as
 * a still image through Glide. Tapping the button checks ten permissions: if all are granted the
 * path is applied at once, otherwise a dialog explains them and, on confirm, requests them and
 * applies the path in the granted callback. onPause shows the cover and pauses the video, and
 * onResume restarts it through the shared isPause flag.
 */
package com.galnera.phone.show.activity

import android.content.Context
import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.galnera.phone.show.R
import com.galnera.phone.show.base.BaseActivity
import com.galnera.phone.show.call.AnyCallback
import com.galnera.phone.show.util.MyPermissionsUtils
import com.galnera.phone.show.util.ThisUtils
import com.galnera.phone.show.view.CustomVideoView
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import org.jetbrains.anko.startActivity

class ShowPreviewActivity : BaseActivity() {
    /**
     * Set only by onPause and cleared by onResume, so onResume restarts playback only after a real
     * pause; the first resume after init leaves starting to the prepared listener.
     */
    private var isPause = false
    override fun getContentViewId(): Int {
        return R.layout.activity_set_show
    }

    override fun init() {
        val topBar: QMUITopBarLayout = findViewById(R.id.topBar)
        topBar.addLeftBackImageButton().setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        val finalPath = intent.getStringExtra(paramsPath)
        // A missing or empty extra closes the screen before any view is set up, so the listeners
        // below always see a non-empty finalPath.
        if (finalPath.isNullOrEmpty()) {
            finish()
            return
        }
        if (finalPath.endsWith(".mp4")) {
            // The cover path is derived by text replacement, e.g. "/x/clip.mp4" loads
            // "/x/clip.jpg" into the image view that sits over the video.
            Glide.with(this).load(finalPath.replace(".mp4", ".jpg"))
                .into(findViewById<ImageView>(R.id.image_view))

            findViewById<CustomVideoView>(R.id.video_view).setVideoPath(finalPath)
            // The cover stays visible until the player reports it is prepared; only then is it
            // hidden and playback started, so no empty video surface shows first.
            findViewById<CustomVideoView>(R.id.video_view).setOnPreparedListener(object :
                MediaPlayer.OnPreparedListener {
                override fun onPrepared(p0: MediaPlayer?) {
                    findViewById<ImageView>(R.id.image_view).setVisibility(View.GONE)
                    findViewById<CustomVideoView>(R.id.video_view).start()
                }
            })
            findViewById<CustomVideoView>(R.id.video_view).setOnCompletionListener(object :
                MediaPlayer.OnCompletionListener {
                // Rewinding to 0 and starting again on every completion makes the preview loop
                // without end.
                override fun onCompletion(p0: MediaPlayer?) {
                    findViewById<CustomVideoView>(R.id.video_view).seekTo(0)
                    findViewById<CustomVideoView>(R.id.video_view).start()
                }
            })
        } else {
            Glide.with(this).load(finalPath)
                .into(findViewById<ImageView>(R.id.image_view))

        }

        findViewById<QMUIAlphaTextView>(R.id.laidianxiu).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                // The direct path needs all ten permissions at once; if any one is missing,
                // control falls to the explanatory dialog, which requests the same ten.
                if (XXPermissions.isGranted(mContext, "android.permission.MANAGE_EXTERNAL_STORAGE") &&
                    XXPermissions.isGranted(this@ShowPreviewActivity, "android.permission.READ_PHONE_STATE") &&
                    XXPermissions.isGranted(this@ShowPreviewActivity, "android.permission.CALL_PHONE") &&
                    XXPermissions.isGranted(this@ShowPreviewActivity, "android.permission.USE_SIP") &&
                    XXPermissions.isGranted(this@ShowPreviewActivity, "android.permission.READ_PHONE_NUMBERS") &&
                    XXPermissions.isGranted(this@ShowPreviewActivity, "android.permission.ANSWER_PHONE_CALLS") &&
                    XXPermissions.isGranted(
                        this@ShowPreviewActivity,
                        "com.android.voicemail.permission.ADD_VOICEMAIL"
                    ) &&
                    XXPermissions.isGranted(this@ShowPreviewActivity, "android.permission.READ_CALL_LOG") &&
                    XXPermissions.isGranted(
                        this@ShowPreviewActivity,
                        "android.permission.WRITE_CALL_LOG"
                    ) &&
                    XXPermissions.isGranted(this@ShowPreviewActivity, "android.permission.READ_CONTACTS")
                ) {
                    // 已经获取到权限
                    if (!TextUtils.isEmpty(finalPath)) {
                        // The success tip is anchored on the same button and shown from the
                        // AnyCallback onBack that setShow is given.
                        ThisUtils.setShow(mActivity, finalPath, object : AnyCallback {
                            override fun onBack() {
                                showSuccessTip(findViewById<QMUIAlphaTextView>(R.id.laidianxiu), "设置成功")
                            }
                        })
                    }
                } else {
                    // The dialog's first action only dismisses it; the second starts the
                    // permission request.
                    QMUIDialog.MessageDialogBuilder(this@ShowPreviewActivity)
                        .setTitle("授权提醒：使用该功能需要以下权限：")
                        .setMessage(
                            "1.通讯录:用于读取联系人\n" +
                                    "2.拨打电话:用于拨打电话和管理通话\n" +
                                    "3.手机通话记录:用于读取通话记录和管理通话记录\n" +
                                    "4.存储:用于下载来电壁纸\n" +
                                    "5.设备信息:用于读取通话状态和网络信息\n"
                        )
                        .addAction(
                            "取消"
                        ) { dialog, index -> dialog.dismiss() }
                        .addAction(
                            0,
                            "授权",
                            QMUIDialogAction.ACTION_PROP_NEGATIVE,
                            object : QMUIDialogAction.ActionListener {
                                override fun onClick(dialog: QMUIDialog, index: Int) {
                                    // Applying the path here happens inside havePermission,
                                    // repeating the granted branch above with the same arguments
                                    // and the same success tip.
                                    MyPermissionsUtils.requestPermissionsTurn(
                                        this@ShowPreviewActivity,
                                        object : MyPermissionsUtils.HavePermissionListener {
                                            override fun havePermission() {
                                                // 已经获取到权限
                                                if (!TextUtils.isEmpty(finalPath)) {
                                                    ThisUtils.setShow(
                                                        mActivity,
                                                        finalPath,
                                                        object : AnyCallback {
                                                            override fun onBack() {
                                                                showSuccessTip(findViewById<QMUIAlphaTextView>(R.id.laidianxiu), "设置成功")
                                                            }
                                                        })
                                                }
                                            }
                                        }, "android.permission.MANAGE_EXTERNAL_STORAGE",
                                        "android.permission.READ_PHONE_STATE",
                                        "android.permission.CALL_PHONE",
                                        "android.permission.USE_SIP",
                                        "android.permission.READ_PHONE_NUMBERS",
                                        "android.permission.ANSWER_PHONE_CALLS",
                                        "com.android.voicemail.permission.ADD_VOICEMAIL",
                                        "android.permission.READ_CALL_LOG",
                                        "android.permission.WRITE_CALL_LOG",
                                        "android.permission.READ_CONTACTS"
                                    )
                                    // The dialog is dismissed right after the request is started,
                                    // without waiting for the user's answer.
                                    dialog.dismiss()
                                }
                            }).show()
                }

            }
        })
    }

    override fun onPause() {
        super.onPause()
        isPause = true
        // The cover is shown again on every pause, so the still frame stays on screen while the
        // video is stopped.
        findViewById<ImageView>(R.id.image_view).setVisibility(View.VISIBLE)
        // pause is called only when the video is actually playing.
        if (findViewById<CustomVideoView>(R.id.video_view).isPlaying()) {
            findViewById<CustomVideoView>(R.id.video_view).pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from a pause, a video plays on and its cover is hidden again once it plays; a
        // player that has to prepare anew hides it in the prepared listener.
        if (isPause && intent.getStringExtra(paramsPath)?.endsWith(".mp4") == true) {
            isPause = false
            findViewById<CustomVideoView>(R.id.video_view).start()
            if (findViewById<CustomVideoView>(R.id.video_view).isPlaying()) {
                findViewById<ImageView>(R.id.image_view).setVisibility(View.GONE)
            }
        }
    }

    companion object {
        /**
         * The one extra key, written by show() and read in both init and onResume.
         */
        private const val paramsPath = "paramsPath"

        @JvmStatic
        fun show(context: Context, path: String) {
            // Anko's startActivity puts the path under paramsPath in the intent extras and
            // launches this screen from the given context.
            context.startActivity<ShowPreviewActivity>(
                paramsPath to path
            )
        }
    }
}
