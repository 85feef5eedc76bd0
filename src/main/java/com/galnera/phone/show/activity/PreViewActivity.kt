/*
 * Shows a picture passed in through the intent, downloads it when the screen opens, and lets the
 * user set it as the call show through ThisUtils.setShow once that download has finished. The
 * companion show method stores the extras that init reads back. save and merge copy or combine
 * media into the app's download path on a background thread, then return to the UI thread to hide
 * the loading indicator and offer the result through showRingsShowDialog. The MediaPlayer held
 * here is stopped and released in onDestroy.
 */
package com.galnera.phone.show.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.text.TextUtils
import cc.shinichi.library.view.photoview.PhotoView
import com.bumptech.glide.Glide
import com.galnera.phone.show.App
import com.galnera.phone.show.R
import com.galnera.phone.show.ad.AdActivity
import com.galnera.phone.show.call.AnyCallback
import com.galnera.phone.show.util.AssetsUtils
import com.galnera.phone.show.util.DownloadListener
import com.galnera.phone.show.util.DownloadUtil
import com.galnera.phone.show.util.FileUtils
import com.galnera.phone.show.util.MediaUtils
import com.galnera.phone.show.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import VideoHandle.EpEditor
import VideoHandle.OnEditorListener
import kotlin.concurrent.thread

class PreViewActivity : AdActivity() {

    /**
     * Created together with the activity; initView loops and starts it, and onDestroy stops and
     * releases it.
     */
    private var modelMediaPlayer: MediaPlayer? = MediaPlayer()
    private var startTime: Int = 0

    override fun getContentViewId(): Int {
        return R.layout.activity_pre
    }

    override fun init() {
        val topBar = findViewById<QMUITopBarLayout>(R.id.topBar)
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        var assetImgPath = intent.getStringExtra("assetImgPath")
        intent.getStringExtra("music")
        var imgPath = intent.getStringExtra("img")
        // A non-empty asset path wins for display, but the file downloaded below always comes from
        // imgPath.
        if (!TextUtils.isEmpty(assetImgPath)) {
            Glide.with(mActivity).load(assetImgPath).into(findViewById<PhotoView>(R.id.img))
        } else {
            Glide.with(mActivity).load(imgPath).into(findViewById<PhotoView>(R.id.img))
        }

        // The picture is downloaded once when the screen opens; until it has arrived path stays
        // empty and a tap on download does nothing.
        var path = ""
        // imgPath!! throws a NullPointerException if the launching intent had no "img" extra, even
        // when an asset path was given.
        DownloadUtil.downloadImg(mActivity, imgPath!!, object : DownloadListener {
            // path is captured by the click listener below, so a later tap sees whichever file
            // this callback stored.
            override fun success(file: String) { path = file }
            override fun fail() {}
        })
        findViewById<QMUIAlphaImageButton>(R.id.download).setOnClickListener {
            // The check runs on the UI thread half a second after the tap; if the download is
            // still pending then, the tap has no effect.
            topBar.postDelayed(Runnable {
                if (!TextUtils.isEmpty(path)) {
                    // The callback is handled by posting onto the image view, so the tip is shown
                    // on the main thread.
                    ThisUtils.setShow(mActivity, path,AnyCallback {
                        findViewById<PhotoView>(R.id.img).post {
                            showSuccessTip(findViewById<PhotoView>(R.id.img),"设置成功")
                        }
                    })
                }
            }, 500)
        }
    }

    private fun save(imgPath: String, music: String, type: Int) {
        showLoading("")
        thread {
            // Each call writes a new, randomly named .jpg under the download path, so repeated
            // saves do not overwrite one another.
            var path = App.getContext().downloadPath + "/" + FileUtils.getRandomFileName() + ".jpg"
            // Type 1 reads imgPath as an asset name and copies it out of the app's assets; type 2
            // reads it as a file path; any other type copies nothing and leaves the loading
            // indicator on screen.
            when (type) {
                1 -> {
                    AssetsUtils.copyFile(mActivity, imgPath, path);
                    runOnUiThread {
                        hideLoading()
                        showRingsShowDialog(path)
                    }
                }
                2 -> {

                    FileUtils.copyFile(imgPath, path);
                    runOnUiThread {
                        hideLoading()
                        showRingsShowDialog(path)
                    }
                }
            }
        }
    }

    private fun initView(audio: String, img: String) {

        modelMediaPlayer?.isLooping = true
        modelMediaPlayer?.prepare()
        modelMediaPlayer?.start()
        modelMediaPlayer?.setOnPreparedListener {
            endTime = modelMediaPlayer?.duration!!
        }
    }

    /**
     * Audio duration in milliseconds, set when the player reports it is prepared; merge divides it
     * by 1000, so 45500 ms becomes -t 45 and the fraction of a second is dropped.
     */
    private var endTime: Int = 0

    // Muxes the video and audio into one file, trimmed to the audio length in seconds
    private fun merge(img: String, audio: String) {
        thread {

            var path = App.getContext().downloadPath + "/" + FileUtils.getRandomFileName() + ".mp4";
            EpEditor.execCmd("-i $img -i $audio -t ${endTime / 1000} $path", 0L, object : OnEditorListener {
                override fun onSuccess() {
                    // On success the new mp4 is registered with the media store before the temp
                    // cache directory and both input files are deleted.
                    findViewById<PhotoView>(R.id.img).post {
                        hideLoading()
                        FileUtils.deleteDirectory(App.getContext().cacheTempPath)
                        MediaUtils.refreshSystemMedia(
                            mContext,
                            path
                        )
                        FileUtils.delFile(img)
                        FileUtils.delFile(audio)
                        showRingsShowDialog(path)
                    }
                }

                override fun onFailure() {
                    findViewById<PhotoView>(R.id.img).post {
                        hideLoading()
                        FileUtils.deleteDirectory(App.getContext().cacheTempPath)
                        FileUtils.delFile(img)
                        FileUtils.delFile(audio)
                        // On failure the output file is removed as well, together with the inputs
                        // and the temp cache directory.
                        FileUtils.delFile(path)
                        showToast("处理失败，可能图片已被处理过！")
                    }
                }

                override fun onProgress(progress: Float) {
                }
            })
        }
    }

    /**
     * Cancel closes the dialog and the whole activity; the other action passes the saved file to
     * ThisUtils.setShow and keeps the activity open.
     */
    internal fun showRingsShowDialog(outFilePath: String) {
        QMUIDialog.MessageDialogBuilder(mActivity)
                .setTitle("提示：")
                .setMessage("保存路径:" + outFilePath + ",是否设置来电秀？")
                .addAction("取消") { dialog, index ->
                    finish()
                    dialog.dismiss()
                }
                .addAction("设置来电秀") { dialog, index ->
                    ThisUtils.setShow(mActivity, outFilePath,AnyCallback {
                        findViewById<PhotoView>(R.id.img).post {
                            showSuccessTip(findViewById<PhotoView>(R.id.img),"设置成功")
                        }
                    })
                    dialog.dismiss()
                }
                .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (modelMediaPlayer != null) {
            // Stopping and then releasing frees the player's native resources when the screen is
            // destroyed.
            modelMediaPlayer?.stop()
            modelMediaPlayer?.release()
        }
    }

    companion object {

        /**
         * Stores the three strings under the keys that init reads; when assetImgPath is empty,
         * init displays imgPath instead.
         */
        fun show(context: Context, assetImgPath: String, music: String, imgPath: String) {
            val intent = Intent(context, PreViewActivity::class.java)
            intent.putExtra("assetImgPath", assetImgPath)
            intent.putExtra("music", music)
            intent.putExtra("img", imgPath)
            context.startActivity(intent)
        }
    }
}
