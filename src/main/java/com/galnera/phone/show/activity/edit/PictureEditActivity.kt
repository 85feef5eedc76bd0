/*
 * Opens an image for editing and keeps an undo/redo history of bitmaps in the shared list
 * ThisUtils.PICTURE_EDIT, with currentStep as the index of the bitmap shown. The original is
 * decoded in the background and becomes entry 0. Editor screens get currentStep, read that entry,
 * and append their result. When they return OK, currentStep moves to the last entry. Back and
 * forward buttons only move currentStep, and saving writes the current entry scaled back to the
 * original file's size.
 */
package com.galnera.phone.show.activity.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnera.phone.show.R
import com.galnera.phone.show.ad.AdActivity
import com.galnera.phone.show.entity.PickerMediaParameter
import com.galnera.phone.show.util.ImageUtils
import com.galnera.phone.show.util.ThisUtils
import com.galnera.phone.show.view.PickerMediaContract
import com.muzhi.camerasdk.library.utils.PhotoUtils
import kotlinx.android.synthetic.main.activity_picture_edit.*
import org.jetbrains.anko.startActivity

class PictureEditActivity : AdActivity() {
    /**
     * Index in PICTURE_EDIT of the bitmap shown in iv_picture_edit.
     */
    private var currentStep = 0 //0说明没有做任何修改
    private lateinit var imagePath: String
    private var pickerMedia: ActivityResultLauncher<PickerMediaParameter>? = null
    private var checkPos = -1

    override fun init() {
        topbar.setTitle("DIY制作")
        topbar.addLeftBackImageButton().setOnClickListener { finish() }
        topbar.addRightImageButton(R.mipmap.ic_save,R.id.top_bar_right_image ).setOnClickListener { save() }

        val path = intent.getStringExtra("path")
        // A missing or empty path closes the screen before any history is built or the decode
        // thread starts.
        if (path != null && path.isNotEmpty()) {
            checkPos = intent.getIntExtra("clickPos", 0)
            imagePath = path
        } else {
            finish()
            return
        }
        // The history is static and shared, so entries left from an earlier session are dropped
        // here; that way the original lands at index 0, matching currentStep 0.
        ThisUtils.PICTURE_EDIT.clear()
        showLoading("")
        Thread {
            // The decode runs off the main thread and only the UI thread adds it to the history.
            // The history stays empty until then, which is why editReback and doEdit check for
            // empty and the type's editor opens only after it.
            val original = PhotoUtils.getBitmap(imagePath)
            runOnUiThread {
                ThisUtils.PICTURE_EDIT.addLast(original)
                hideLoading()
                iv_picture_edit.setImageBitmap(ThisUtils.PICTURE_EDIT.last())
                iv_picture_edit1.setImageBitmap(ThisUtils.PICTURE_EDIT.last())
                // When isSplicing is set, no editor opens automatically. Otherwise type 1, 2 or 3
                // opens the sticker, text or background editor, 4 opens the picker, and any other
                // value opens nothing.
                if(!intent.getBooleanExtra("isSplicing",false)){
                    when (intent.getIntExtra("type", 0)) {
                        1 -> ib_picture_edit1.callOnClick()
                        2 -> ib_picture_edit2.callOnClick()
                        3 -> ib_picture_edit3.callOnClick()
                        4 -> {
                            ib_picture_edit4.callOnClick()
                        }
                    }
                }
            }
        }.start()

        contrast()
        pickerMedia =
            registerForActivityResult(PickerMediaContract()) {
                if (it.isPicker) {
                    when (it.requestCode) {
                        1 -> {
                        }
                    }
                }
            }

        ib_picture_edit4.setOnClickListener {
            pickerMedia!!.launch(PickerMediaParameter().picture().min(1).requestCode(1))
        }


    }

    private fun contrast(){
        // While pressed, the edited view is hidden; iv_picture_edit1 keeps the original bitmap,
        // since it is set only once.
        ib_picture_edit_contrast.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    //显示原图
                    iv_picture_edit.visibility =View.GONE
                }
                MotionEvent.ACTION_UP -> {
                    //显示修改图
                    iv_picture_edit.visibility = View.VISIBLE
                }
            }
            // Returning true on ACTION_DOWN is what lets this listener also receive the later
            // ACTION_UP.
            true //将事件自行处理
        }
    }

    /**
     * Matches the clicked view against the layout's buttons by identity.
     */
    fun imageBtnClick(view: View) {
        when (view) {
            //返回修改
            ib_picture_edit_back -> editBack()
            //导入修改
            ib_picture_edit_reback -> editReback()
            ib_picture_edit1 -> doEdit(StickersActivity::class.java)
            ib_picture_edit2 -> doEdit(WrittenActivity::class.java)
            ib_picture_edit3 -> doEdit(BackgroundActivity::class.java)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
    }

    /**
     * 返回上一步编辑
     */
    private fun editBack() {
        // Undo stops at the original (index 0). Later entries stay in the list so editReback can
        // return to them; they are only cut when an editor commits.
        if (currentStep <= 0) {
            return
        }
        currentStep--
        iv_picture_edit.setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
    }

    /**
     * 导入下一步编辑
     */
    private fun editReback() {
        if (ThisUtils.PICTURE_EDIT.isEmpty()) {
            return
        }
        // Redo moves forward one entry, at most to the last index. For example, with size 3 and
        // step 1 it moves to 2, and at 2 nothing changes.
        if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
            currentStep++
            iv_picture_edit.setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
        }
    }

    private fun save() {
        // Step 0 means the original is shown, so nothing is written, even if edits exist further
        // along the history.
        if (currentStep != 0) {
            showLoading("")
            // Encoding and writing run off the UI thread; the toast, clearing and finish run back
            // on it.
            Thread {
                ImageUtils.saveBitmapJPG(this, getBitmap())
                runOnUiThread {
                    hideLoading()
                    Toast.makeText(this, "保存成功！", Toast.LENGTH_SHORT).show()
                    //清空
                    ThisUtils.PICTURE_EDIT.clear()
                    finish()
                }
            }.start()
        } else {
            Toast.makeText(this, "没有做任何改变，无需保存！", Toast.LENGTH_SHORT).show()
            //清空
            ThisUtils.PICTURE_EDIT.clear()
            finish()
        }
    }

    private fun sure() {
        showLoading("")
        Thread {
            val path = ImageUtils.saveBitmapJPG(this, getBitmap())
            runOnUiThread {
                hideLoading()
                intent.putExtra("path", path)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }.start()
    }

    /**
     * 将当前编辑结果缩放到原图尺寸
     */
    internal fun getBitmap(): Bitmap {
        // Scale factors map the history bitmap to the file's dimensions. For example, a 540×960
        // bitmap for a 1080×1920 file scales by 2.0 on each axis.
        val bitmap = ThisUtils.PICTURE_EDIT[currentStep]
        val imageSize = ImageUtils.getImageSize(imagePath)
        val matrix = Matrix()
        //按照放缩系数进行放缩
        matrix.postScale(imageSize[0] / bitmap.width.toFloat(), imageSize[1] / bitmap.height.toFloat())
        //创建缩放后的bitmap并且指定高宽
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * 执行编辑
     */
    private fun doEdit(activity: Class<*>) {
        // Empty only while the original is still being decoded, so editors cannot open on a
        // missing entry.
        if (ThisUtils.PICTURE_EDIT.isEmpty()) {
            return
        }
        val intent = Intent(this, activity)
        intent.putExtra("currentStep", currentStep)
        editResult.launch(intent)
    }

    private val editResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                if (ThisUtils.PICTURE_EDIT.isNotEmpty()) {
                    //保存编辑进度
                    currentStep = ThisUtils.PICTURE_EDIT.size - 1
                    //显示修改图片
                    iv_picture_edit.setImageBitmap(ThisUtils.PICTURE_EDIT[currentStep])
                }
            }
        }

    companion object {
        @JvmStatic
        fun show(context: Context, path: String, type: Int) {
            // isSplicing is not passed, so the editor for the given type opens once the image
            // loads.
            context.startActivity<PictureEditActivity>("path" to path, "type" to type)
        }
    }
}
