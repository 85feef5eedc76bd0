// Stands in for the kotlin-android-extensions synthetic accessors of layout activity_picture_edit_stickers.
package kotlinx.android.synthetic.main.activity_picture_edit_stickers

import android.app.Activity
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.galnera.phone.show.R
import com.galnera.phone.show.view.StickerImageView

/**
 * Each read looks the view up again, where plugin synthetics cache it.
 */
val Activity.biv_picture_edit: StickerImageView get() = findViewById(R.id.biv_picture_edit)
val Activity.recycler_picture_edit_item: RecyclerView get() = findViewById(R.id.recycler_picture_edit_item)
val Activity.ib_picture_edit_item_cancel: ImageButton get() = findViewById(R.id.ib_picture_edit_item_cancel)
val Activity.ib_picture_edit_item_sure: ImageButton get() = findViewById(R.id.ib_picture_edit_item_sure)
