/*
 * Lets the user place stickers, picked from a four-column icon grid, on the history bitmap at the
 * index passed as currentStep. Confirming cuts any redo entries after that index, appends the
 * composed bitmap to ThisUtils.PICTURE_EDIT and returns RESULT_OK. Cancelling leaves the history
 * untouched.
 */
package com.galnera.phone.show.activity.edit

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import com.galnera.phone.show.R
import com.galnera.phone.show.ad.AdActivity
import com.galnera.phone.show.adapter.Tab2Adapter
import com.galnera.phone.show.util.ThisUtils
import kotlinx.android.synthetic.main.activity_picture_edit_stickers.*

/**
 * 图片贴纸功能
 */
class StickersActivity : AdActivity() {

    override fun init() {
        // -1 means the caller passed no step.
        val currentStep = intent.getIntExtra("currentStep", -1)
        if (currentStep == -1) {
            finish()
            return
        }
        biv_picture_edit.setImage(ThisUtils.PICTURE_EDIT[currentStep])
        val icons = ThisUtils.getIcon()
        val tab2Adapter = Tab2Adapter(icons)
        // Each tap adds another sticker, so several can be placed.
        tab2Adapter.setOnItemClickListener { _, _, position ->
            biv_picture_edit.addSticker(icons[position])
        }


        recycler_picture_edit_item.layoutManager = GridLayoutManager(this, 4)
        recycler_picture_edit_item.adapter = tab2Adapter

        ib_picture_edit_item_cancel.setOnClickListener {
            finish()
        }
        //完成编辑，返回结果
        ib_picture_edit_item_sure.setOnClickListener {
            if (currentStep < ThisUtils.PICTURE_EDIT.size - 1) {
                //删除回退的记录后重新添加修改记录
                for (i in 1 until (ThisUtils.PICTURE_EDIT.size - currentStep))
                    ThisUtils.PICTURE_EDIT.removeLast()
            }
            //保存记录
            ThisUtils.PICTURE_EDIT.addLast(biv_picture_edit.currentBitmap)

            setResult(Activity.RESULT_OK)

            finish()
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_picture_edit_stickers
    }

    override fun isStatusTextBlack(): Boolean {
        return false
    }
}
