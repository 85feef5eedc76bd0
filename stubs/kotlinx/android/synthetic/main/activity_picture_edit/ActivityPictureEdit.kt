// Stands in for the kotlin-android-extensions synthetic accessors of layout activity_picture_edit.
package kotlinx.android.synthetic.main.activity_picture_edit

import android.app.Activity
import android.widget.ImageButton
import android.widget.ImageView
import com.galnera.phone.show.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

/**
 * Each read calls findViewById again, while the plugin's synthetic accessors cache each found view
 * per activity.
 */
val Activity.topbar: QMUITopBarLayout get() = findViewById(R.id.topbar)
val Activity.iv_picture_edit: ImageView get() = findViewById(R.id.iv_picture_edit)
val Activity.iv_picture_edit1: ImageView get() = findViewById(R.id.iv_picture_edit1)
val Activity.ib_picture_edit1: ImageButton get() = findViewById(R.id.ib_picture_edit1)
val Activity.ib_picture_edit2: ImageButton get() = findViewById(R.id.ib_picture_edit2)
val Activity.ib_picture_edit3: ImageButton get() = findViewById(R.id.ib_picture_edit3)
val Activity.ib_picture_edit4: ImageButton get() = findViewById(R.id.ib_picture_edit4)
val Activity.ib_picture_edit_contrast: ImageButton get() = findViewById(R.id.ib_picture_edit_contrast)
val Activity.ib_picture_edit_back: ImageButton get() = findViewById(R.id.ib_picture_edit_back)
val Activity.ib_picture_edit_reback: ImageButton get() = findViewById(R.id.ib_picture_edit_reback)
