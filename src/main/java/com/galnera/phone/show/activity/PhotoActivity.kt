package com.galnera.phone.show.activity

import android.widget.ImageView
import android.widget.Toast
import com.galnera.phone.show.R
import com.galnera.phone.show.base.BaseActivity
import com.galnera.phone.show.util.FileUtils
import com.galnera.phone.show.util.ImageUtils
import com.galnera.phone.show.util.MyPermissionsUtils
import com.galnera.phone.show.util.ThisUtils
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView

class PhotoActivity : BaseActivity() {
    override fun getContentViewId(): Int {
        return R.layout.activity_photo
    }

    override fun init() {
        // The photo arrives through ThisUtils.currentPhoto; without it there is nothing to show.
        if (ThisUtils.currentPhoto == null) {
            Toast.makeText(this, "拍摄失败！", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        findViewById<ImageView>(R.id.iv_photo).setImageBitmap(ThisUtils.currentPhoto)
        findViewById<QMUIAlphaTextView>(R.id.qtv_rephotograph).setOnClickListener {
            try {
                // Recycling frees the bitmap's pixels, and clearing the field stops later reads of
                // the recycled bitmap. The ImageView lets go of it first, so drawing while the
                // screen closes does not touch it.
                findViewById<ImageView>(R.id.iv_photo).setImageDrawable(null)
                ThisUtils.currentPhoto.recycle()
                ThisUtils.currentPhoto = null
            } catch (e: Exception) {
                e.printStackTrace()
            }
            finish()
        }
        // Share sets this after saving a JPG, so a later save does not write a second copy.
        var isSave = false
        findViewById<QMUIAlphaTextView>(R.id.qtv_save).setOnClickListener {
            // The toast and close wait for the permission, so a refusal saves nothing and stays.
            MyPermissionsUtils.requestPermissionsTurn(
                this, MyPermissionsUtils.HavePermissionListener {
                    if (!isSave) {
                        ImageUtils.saveBitmapJPG(
                            this,
                            ThisUtils.currentPhoto
                        )
                    }
                    Toast.makeText(this, "保存成功~", Toast.LENGTH_SHORT).show()
                    finish()
                }, "android.permission.MANAGE_EXTERNAL_STORAGE"
            )
        }
        findViewById<QMUIAlphaTextView>(R.id.qtv_share).setOnClickListener {
            MyPermissionsUtils.requestPermissionsTurn(this, MyPermissionsUtils.HavePermissionListener {
                isSave = true
                // Share writes the JPG first, then shares the path that save returned.
                val savedPath = ImageUtils.saveBitmapJPG(this, ThisUtils.currentPhoto)
                FileUtils.shareFile(this, savedPath)
            }, "android.permission.MANAGE_EXTERNAL_STORAGE")
        }

    }
}
