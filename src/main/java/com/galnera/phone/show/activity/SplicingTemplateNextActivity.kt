/*
 * Shows a puzzle template filled with the photos passed in the intent. The user can rotate and
 * flip pieces, toggle the border and change its width, then save the result as a PNG. init checks
 * the extras, builds the layout and calls initView, which sets up the view and queues loadPhoto.
 * loadPhoto adds pieces only once every requested bitmap has arrived. The save button asks for
 * storage permission, and save then renders the view on a worker thread and writes it to the app's
 * image folder.
 */
package com.galnera.phone.show.activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.galnera.phone.show.App
import com.galnera.phone.show.R
import com.galnera.phone.show.ad.AdActivity
import com.galnera.phone.show.util.ImageUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.squareup.picasso.Target
import com.xiaopo.flying.puzzle.DegreeSeekBar
import com.xiaopo.flying.puzzle.PuzzleLayout
import com.xiaopo.flying.puzzle.PuzzleUtils
import com.xiaopo.flying.puzzle.straight.StraightPuzzleLayout

import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_splicing_template_next.*
import org.jetbrains.anko.startActivity

class SplicingTemplateNextActivity : AdActivity() {
    private val targets = arrayListOf<Target>()
    private lateinit var puzzleLayout: PuzzleLayout
    private var deviceWidth: Int = 0
    private lateinit var imagePaths: ArrayList<String>
    override fun getContentViewId(): Int {
        return R.layout.activity_splicing_template_next
    }

    override fun init() {
        topBar.setTitle("模板拼图").setTextColor(Color.WHITE)
        topBar.addLeftBackImageButton().also {
            it.setColorFilter(Color.WHITE)
        }.setOnClickListener {
            finish()
        }
        topBar.updateBottomSeparatorColor(Color.TRANSPARENT)
        // A missing path extra, or fewer than two paths, closes the screen before any lateinit
        // field is set, so initView and loadPhoto never run without imagePaths and puzzleLayout.
        val listExtra = intent.getStringArrayListExtra(paramsPath) ?: return finish()
        if (listExtra.size < 2)
            return finish()
        imagePaths = listExtra
        deviceWidth = resources.displayMetrics.widthPixels
        // The template is chosen by type, piece count and theme id from the extras, and each
        // defaults to 0 when absent.
        puzzleLayout = PuzzleUtils.getPuzzleLayout(
            intent.getIntExtra("mtype", 0),
            intent.getIntExtra("piece_size", 0),
            intent.getIntExtra("theme_id", 0)
        )
        initView()
        topBar.addRightImageButton(R.mipmap.ic_picture_editor_save, R.id.top_bar_right_image)
            .setOnClickListener {
                getPermission()
            }
    }

    private fun initView() {
        puzzle_view.puzzleLayout = puzzleLayout
        puzzle_view.isTouchEnable = true
        puzzle_view.setNeedDrawLine(false)
        puzzle_view.setNeedDrawOuterLine(false)
        puzzle_view.lineSize = 4
        puzzle_view.lineColor = Color.BLACK
        puzzle_view.selectedLineColor = Color.BLACK
        puzzle_view.handleBarColor = Color.BLACK
        puzzle_view.setAnimateDuration(300)
        puzzle_view.setOnPieceSelectedListener { piece, position -> }

        if (puzzleLayout is StraightPuzzleLayout) {
            puzzle_view.setPiecePadding(10f)
        }
        // post queues loadPhoto on the view's message queue, so it runs after init has returned
        // rather than during setup.
        puzzle_view.post {
            loadPhoto()
        }
        // The seek bar starts at the current line size of 4 and allows 0 to 30, and each scroll
        // step writes straight into lineSize.
        degree_seek_bar.currentDegrees = puzzle_view.lineSize
        degree_seek_bar.setDegreeRange(0, 30)
        degree_seek_bar.setScrollingListener(object : DegreeSeekBar.ScrollingListener {
            override fun onScrollStart() {
            }

            override fun onScrollEnd() {
            }

            override fun onScroll(currentDegrees: Int) {
                puzzle_view.lineSize = currentDegrees
            }
        })
    }

    private fun loadPhoto() {
        val pieces = ArrayList<Bitmap>()
        // count is the smaller of the photo count and the template's area count, so 5 photos on a
        // 3-area template load only the first 3.
        val count = if (imagePaths.size > puzzleLayout.areaCount) {
            puzzleLayout.areaCount
        } else imagePaths.size
        for (i in 0 until count) {
            Glide.with(mActivity).asBitmap().load(imagePaths[i])
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        // Loads finish asynchronously, so pieces fills in completion order, which
                        // can differ from the order of imagePaths.
                        pieces.add(resource)
                        // Pieces are added only when the last expected bitmap arrives, so the view
                        // is filled in one pass.
                        if (pieces.size == count) {
                            if (imagePaths.size < puzzleLayout.areaCount) {
                                // When there are fewer photos than areas, the photos repeat in
                                // turn; with 2 photos and 5 areas the pieces are 0, 1, 0, 1, 0.
                                for (j in 0 until puzzleLayout.areaCount) {
                                    puzzle_view.addPiece(pieces[j % count])
                                }
                            } else {
                                // In this branch count equals areaCount, so pieces holds exactly
                                // one bitmap per area.
                                puzzle_view.addPieces(pieces)
                            }
                        }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }


    fun onItemBtnClick(v: View) {
        // The clicked view is compared against the four buttons, and any other view does nothing.
        when (v) {
            btn_rotate -> {
                puzzle_view.rotate(90f)
            }
            btn_flip_horizontal -> {
                puzzle_view.flipHorizontally()
            }
            btn_flip_vertical -> {
                puzzle_view.flipVertically()
            }
            btn_border -> {
                puzzle_view.setNeedDrawLine(!puzzle_view.isNeedDrawLine())
                // The seek bar is shown only while lines are drawn, and INVISIBLE keeps its space
                // in the layout.
                degree_seek_bar.visibility =
                    if (puzzle_view.isNeedDrawLine()) View.VISIBLE else View.INVISIBLE
            }
        }
    }


    private fun getPermission() {
        // The save only starts when every requested permission is granted; partial grants show the
        // storage error toast.
        XXPermissions.with(mActivity)
            // 申请单个权限
            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        save()
                    } else {
                        Toast.makeText(
                            this@SplicingTemplateNextActivity,
                            "无法访问本地存储！",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

            })
    }

    private fun save() {
        var out: FileOutputStream? = null
        var bitmap: Bitmap? = null
        try {
            // The current piece handling is cleared and a redraw is requested before the loading
            // indicator appears and the view is captured.
            puzzle_view.clearHandling()
            puzzle_view.invalidate()
            showLoading("")
            Thread {
                try {
                    // The bitmap takes the view's current on-screen size, so the saved image is as
                    // large as the view is on screen.
                    bitmap = Bitmap.createBitmap(
                        puzzle_view.width,
                        puzzle_view.height,
                        Bitmap.Config.ARGB_8888
                    )
                    puzzle_view.draw(Canvas(bitmap!!))
                    val file =
                        File(App.getContext().getImgPath(), ImageUtils.getPngName())
                    out = FileOutputStream(file)
                    // PNG is lossless, so the quality value of 100 has no effect on the output.
                    bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out)
                    ImageUtils.refreshSystemAlbum(
                        this@SplicingTemplateNextActivity,
                        file.absolutePath
                    )
                    // Toasts and hiding the loading indicator must run on the main thread; after a
                    // success the screen also closes.
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this@SplicingTemplateNextActivity, "保存成功~", Toast.LENGTH_SHORT)
                            .show()
                        finish()
                    }
                } catch (ex: Exception) {
                    // A failed write (no folder, full storage) ends the loading with the failure toast.
                    ex.printStackTrace()
                    runOnUiThread {
                        hideLoading()
                        Toast.makeText(this@SplicingTemplateNextActivity, "保存失败！", Toast.LENGTH_SHORT).show()
                    }
                } finally {
                    // This cleanup runs on both success and failure: the bitmap is recycled after
                    // it has been written, and errors from closing the stream are only logged.
                    bitmap?.recycle()
                    try {
                        out?.close()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }.start()

        } catch (ex: Exception) {
            // This outer catch covers only the steps before the thread starts, because exceptions
            // inside the thread are handled there.
            ex.printStackTrace()
            Toast.makeText(this, "保存失败！", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {

        /**
         * This key is shared by show, which writes the path list, and init, which reads it back.
         */
        private val paramsPath: String = "imgs"
        private val paramsType: String = "paramsType"

        /**
         * 跳转
         * @param context 上下文
         * @param imgs 图片路径
         */
        @JvmStatic
        fun show(context: Context?, imgs: ArrayList<String>, type: Int, pieceSize: Int, themeId: Int) {
            // The paths and the three template integers go into the intent as extras, and nothing
            // happens when context is null.
            context?.startActivity<SplicingTemplateNextActivity>(
                paramsPath to imgs,
                "mtype" to type,
                "piece_size" to pieceSize,
                "theme_id" to themeId
            )
        }
    }
}
