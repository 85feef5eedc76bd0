/*
 * Shows an edited picture at 80% size on a solid colour and lets the user pick that colour. init
 * reads the history index from the intent, takes that picture from ThisUtils.PICTURE_EDIT, and
 * redraws the preview each time bindColorsAndButtons reports a new colour. bindColorsAndButtons is
 * shared with WrittenActivity and needs layouts with the same strip and button ids.
 */
package com.galnera.phone.show.activity.edit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.widget.ImageButton
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnera.phone.show.R
import com.galnera.phone.show.adapter.TxtColorAdapter
import com.galnera.phone.show.base.BaseActivity
import com.galnera.phone.show.util.ThisUtils

/**
 * 图片背景功能
 */
class BackgroundActivity : BaseActivity() {
    /**
     * Starts on entry 0 of ThisUtils.getColors(), the same list bindColorsAndButtons indexes by
     * strip position.
     */
    private var color = ThisUtils.getColors()[0]
    /**
     * Set in init before any draw; the early return there leaves it unset, but the draw and colour
     * callbacks are never bound in that case.
     */
    private lateinit var picture: Bitmap

    override fun getContentViewId(): Int {
        return R.layout.activity_background
    }

    override fun init() {
        // -1 marks a missing extra, so the screen closes before anything reads the history.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        // The entry at currentStep may be older than the last entry after an undo.
        picture = ThisUtils.PICTURE_EDIT[currentStep]
        val preview = findViewById<ImageView>(R.id.iv_picture_edit)
        preview.setImageBitmap(drawBackground())

        // Passing ::drawBackground makes ✓ render the picture again with the colour chosen last.
        bindColorsAndButtons(currentStep, {
            color = it
            preview.setImageBitmap(drawBackground())
        }, ::drawBackground)
    }

    /**
     * The picture at 80% of its size, centred on the background colour, so an even frame shows.
     */
    private fun drawBackground(): Bitmap {
        val w = picture.width.toFloat()
        val h = picture.height.toFloat()
        // The output has the picture's pixel size; drawColor fills all of it before the picture is
        // scaled in.
        val bitmap = Bitmap.createBitmap(picture.width, picture.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(color)
        // Example: a 1000×800 picture goes into the rect (100, 80, 900, 720). FILTER_BITMAP_FLAG
        // smooths the downscale.
        canvas.drawBitmap(picture, null, RectF(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f), Paint(Paint.FILTER_BITMAP_FLAG))
        return bitmap
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }
}

/**
 * The colour strip and the ✗ / ✓ buttons, shared with WrittenActivity: ✓ adds [result] as the
 * newest history entry after dropping the undone ones, as StickersActivity does, and returns
 * RESULT_OK.
 */
internal fun BaseActivity.bindColorsAndButtons(currentStep: Int, onColor: (Int) -> Unit, result: () -> Bitmap) {
    val colors = ThisUtils.getColors()
    val colorAdapter = TxtColorAdapter()
    // The click position is used as an index into colors, so the adapter must list the same
    // colours in the same order.
    colorAdapter.setOnItemClickListener { _, _, position ->
        colorAdapter.updateCheckPosition(position)
        onColor(colors[position])
    }
    val recyclerColor = findViewById<RecyclerView>(R.id.recycler_picture_edit_item)
    recyclerColor.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    recyclerColor.adapter = colorAdapter

    // Closes without setResult, so the caller sees RESULT_CANCELED and the history is unchanged.
    findViewById<ImageButton>(R.id.ib_picture_edit_item_cancel).setOnClickListener {
        finish()
    }
    //完成编辑，返回结果
    findViewById<ImageButton>(R.id.ib_picture_edit_item_sure).setOnClickListener {
        if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
            //删除回退的记录后重新添加修改记录
            for (i in 1 until (ThisUtils.PICTURE_EDIT.size - currentStep))
                ThisUtils.PICTURE_EDIT.removeLast()
        }
        //保存记录
        ThisUtils.PICTURE_EDIT.addLast(result())

        setResult(Activity.RESULT_OK)

        finish()
    }
}
