/*
 * Draws one line of typed text on an edited picture, in a chosen colour and font. The picture
 * comes from ThisUtils.PICTURE_EDIT at the index passed in the intent. Typing, a colour click and
 * a font click each set state, and drawText then renders a fresh preview from that state. ✓ in
 * bindColorsAndButtons stores drawText's result as the next history entry.
 */
package com.galnera.phone.show.activity.edit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnera.phone.show.R
import com.galnera.phone.show.adapter.TypefaceAdapter
import com.galnera.phone.show.base.BaseActivity
import com.galnera.phone.show.util.ThisUtils

/**
 * 图片文字功能
 */
class WrittenActivity : BaseActivity() {
    // Index 0 is the system font; the others are font files in assets.
    private val fonts = arrayListOf("", "fonts/DejaVuSansMono-Oblique.ttf")
    private var color = ThisUtils.getColors()[0]
    /**
     * Matches font index 0 until the user picks another entry.
     */
    private var typeface = Typeface.DEFAULT
    private lateinit var picture: Bitmap
    private lateinit var text: EditText
    private lateinit var preview: ImageView

    override fun getContentViewId(): Int {
        return R.layout.activity_written
    }

    override fun init() {
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        // Read before the views, because drawText always copies this bitmap.
        picture = ThisUtils.PICTURE_EDIT[currentStep]
        text = findViewById(R.id.edit_written)
        preview = findViewById(R.id.iv_picture_edit)
        // The preview starts as the plain picture; text appears only after the first edit.
        preview.setImageBitmap(picture)
        text.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Redraws after each change, so the preview always matches the field's full
                // current text.
                preview.setImageBitmap(drawText())
            }
        })

        bindColorsAndButtons(currentStep, {
            color = it
            preview.setImageBitmap(drawText())
        }, ::drawText)

        val typefaceAdapter = TypefaceAdapter(fonts)
        typefaceAdapter.setOnItemClickListener { _, _, position ->
            typefaceAdapter.updateCheckPosition(position)
            // Loads the asset font again on every click on a non-zero entry.
            typeface = if (position == 0) Typeface.DEFAULT else Typeface.createFromAsset(assets, fonts[position])
            preview.setImageBitmap(drawText())
        }
        val recyclerTypeface = findViewById<RecyclerView>(R.id.recycler_picture_edit_typeface)
        recyclerTypeface.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerTypeface.adapter = typefaceAdapter
    }

    /**
     * The text, one line a tenth of the picture's width high, centred on a copy of the picture.
     */
    private fun drawText(): Bitmap {
        // Drawing on a mutable copy keeps the history bitmap itself unchanged.
        val bitmap = picture.copy(Bitmap.Config.ARGB_8888, true)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        paint.typeface = typeface
        // Example: a 1080 px wide picture gives 108 px text.
        paint.textSize = bitmap.width / 10f
        paint.textAlign = Paint.Align.CENTER
        Canvas(bitmap).drawText(
            text.text.toString(),
            bitmap.width / 2f,
            bitmap.height / 2f - (paint.ascent() + paint.descent()) / 2,
            paint
        )
        return bitmap
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }
}
