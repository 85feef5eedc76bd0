/*
 * A VideoView with only the layout-inflation constructor, adding no behavior of its own.
 */
package com.galnera.phone.show.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The call-show screen's video view.
 */
public class CustomVideoView extends VideoView {

    public CustomVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
