/*
 * A full-screen image viewer that pages through a list of image URLs passed in the intent, shows a
 * blurred copy of the current page as the background, and saves the current image on request.
 * show() puts the list, start position and an optional type into the intent, and init() reads them
 * back, binds the list to the adapter and scrolls to the position. Each page change runs
 * showImage. The download button checks storage permission, then downloadImage builds the target
 * path and either reports an existing file or calls download, which uses the type to choose a GIF
 * or an image download.
 */
package com.galnera.phone.show.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnera.phone.show.App
import com.galnera.phone.show.R
import com.galnera.phone.show.ad.AdActivity
import com.galnera.phone.show.adapter.ImageDetailsAdapter
import com.galnera.phone.show.util.DownloadListener
import com.galnera.phone.show.util.DownloadUtil
import com.galnera.phone.show.util.ImageUtils
import com.galnera.phone.show.util.MediaUtils
import com.galnera.phone.show.util.MyPermissionsUtils
import com.galnera.phone.show.view.wallpaper.SlidingRecyclerView
import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import java.io.File
import kotlin.concurrent.thread
import org.jetbrains.anko.internals.AnkoInternals

class ImageDetailsActivity : AdActivity() {

    /**
     * Stays -1 when the caller used the show overload without a type. Only 0 sends downloads
     * through downloadGif, and every other value uses downloadImg.
     */
    private var type: Int = -1

    companion object {

        private const val paramsData = "data"
        private const val paramsPosition = "position"
        private const val paramType = "type"

        fun show(context: Context?, position: Int, data: ArrayList<String>) {
            // A null context starts nothing.
            if (null == context) return
            AnkoInternals.internalStartActivity(
                    context,
                    ImageDetailsActivity::class.java,
                    arrayOf(
                            paramsData to data,
                            paramsPosition to position
                    )
            )
        }

        fun show(context: Context?, position: Int, data: ArrayList<String>, type: Int) {
            if (null == context) return
            AnkoInternals.internalStartActivity(
                    context,
                    ImageDetailsActivity::class.java,
                    arrayOf(
                            paramsData to data,
                            paramsPosition to position,
                            paramType to type
                    )
            )
        }

    }

    override fun getContentViewId(): Int {
        return R.layout.activity_image_details
    }

    override fun init() {
        findViewById<QMUIAlphaImageButton>(R.id.qib_back).setOnClickListener {
            finish()
        }
        val data = intent.getStringArrayListExtra(paramsData)
        val position = intent.getIntExtra(paramsPosition, 0)
        // An absent or empty list closes the screen before the adapter or the download button is
        // set up, so no download can start for it.
        if (null == data || data.isEmpty()) {
            finish()
            return
        }
        type = intent.getIntExtra(paramType, -1)
        adapter = ImageDetailsAdapter(this)
        findViewById<SlidingRecyclerView>(R.id.recycler_image).setAdapter(adapter)
        adapter.setData(data)
        // On each page change the background is rebuilt from the path the adapter hands to the
        // listener.
        adapter.setOnPageChangeListener {
            showImage(it)
        }
        // Runs after setData, so the list is bound before the scroll to the requested page.
        findViewById<SlidingRecyclerView>(R.id.recycler_image).scrollToPosition(position)

        findViewById<QMUIAlphaImageButton>(R.id.qib_download).setOnClickListener {
            // The dialog appears only when neither storage permission is granted; its confirm
            // action asks for storage access and downloads once it is granted. Either granted
            // permission skips the dialog.
            if (!XXPermissions.isGranted(mContext, "android.permission.MANAGE_EXTERNAL_STORAGE")
                    && !XXPermissions.isGranted(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                QMUIDialog.MessageDialogBuilder(this)
                    .setTitle("授权提醒：使用该功能需要以下权限：")
                    .setMessage("存储:用于下载壁纸")
                    .addAction("取消") { dialog, _ -> dialog.dismiss() }
                    .addAction(
                        0,
                        "授权",
                        QMUIDialogAction.ACTION_PROP_NEGATIVE
                    ) { dialog, _ ->
                        MyPermissionsUtils.requestPermissionsTurn(this, MyPermissionsUtils.HavePermissionListener {
                            downloadImage()
                        }, "android.permission.MANAGE_EXTERNAL_STORAGE")
                        dialog.dismiss()
                    }
                    .show()
                return@setOnClickListener
            }
            downloadImage()
        }

    }

    /**
     * Assigned in init. downloadImage reads currentData from it, so it must not be called before
     * init has set the adapter.
     */
    private lateinit var adapter: ImageDetailsAdapter
    fun downloadImage() {
        val imageUrl = adapter.currentData
        val dir = App.getContext().downloadPath
        // The slash is kept. For a URL ending in "/b.jpg", fileName is "/b.jpg", and it is
        // appended to dir with no separator added.
        val fileName = imageUrl.substring(imageUrl.lastIndexOf("/"))
        val fileAddr = "$dir$fileName"
        val file = File(fileAddr)
        // A file already at that path counts as downloaded, and no network request is made.
        if (file.exists()) {
            showSuccessTip(findViewById<QMUIAlphaImageButton>(R.id.qib_back), "已下载！")
            return
        }
        // fileAddr reaches download only as destPath. DownloadUtil receives just the URL, and
        // destPath is used only for the media refresh after a success.
        download(imageUrl, fileAddr)
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }

    private fun showImage(path: String) {
        Glide.with(this)
            .asBitmap()
            .load(path)
            .into(object : CustomTarget<Bitmap>() {
                // Nothing is reset here, so the background keeps the last blurred image until the
                // next one is ready.
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Blur off the main thread, then show it as the background
                    thread {
                        val blurred = ImageUtils.blur(mContext, resource)
                        // Android views may only be changed on the main thread, so the blurred
                        // result is handed back to it.
                        runOnUiThread {
                            findViewById<ImageView>(R.id.iv_bg).setImageBitmap(blurred)
                        }
                    }
                }

            })
    }

    private fun download(path: String, destPath: String) {
        // Every success and fail callback below hides this loading indicator again.
        showLoading("正在下载...")
        // The return after the GIF request keeps the image download below from also starting.
        if (type == 0) {
            DownloadUtil.downloadGif(this, path, object : DownloadListener {
                override fun success(destAddr: String) {
                    hideLoading()
                    showSuccessTip(
                        findViewById<QMUIAlphaImageButton>(R.id.qib_back),
                        "下载成功~"
                    )

                    // Refreshes the path built in downloadImage, not the destAddr the callback
                    // reports.
                    MediaUtils.refreshSystemMedia(mActivity, destPath)
                }

                override fun fail() {
                    hideLoading()
                    showErrorTip(findViewById<QMUIAlphaImageButton>(R.id.qib_back), "下载失败！")
                }

            })
            return
        }

        DownloadUtil.downloadImg(this, path, object : DownloadListener {
            override fun success(destAddr: String) {
                hideLoading()
                showSuccessTip(findViewById<QMUIAlphaImageButton>(R.id.qib_back), "下载成功~")
                MediaUtils.refreshSystemMedia(mActivity, destPath)
            }

            override fun fail() {
                hideLoading()
                showErrorTip(findViewById<QMUIAlphaImageButton>(R.id.qib_back), "下载失败！")
            }

        })
    }

}
