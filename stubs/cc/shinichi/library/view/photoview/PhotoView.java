// Stand-in for the image previewer (cc.shinichi.library.view.photoview.PhotoView): an image view;
// no caller needs zoom.
package cc.shinichi.library.view.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
