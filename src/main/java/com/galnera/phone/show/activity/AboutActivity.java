/*
 * About screen: sets the top bar title, adds a back button that finishes the activity, and shows a
 * fixed version label.
 */
package com.galnera.phone.show.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.galnera.phone.show.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import nine.color.call.show.R;

public class AboutActivity extends AdActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    /**
     * The topbar id comes from the imported R class, while this id and the other resources use the
     * fully qualified com.galnera.phone.show.R.
     */
    @BindView(com.galnera.phone.show.R.id.version)
    TextView version;
    @Override
    protected int getContentViewId() {
        return com.galnera.phone.show.R.layout.about_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(com.galnera.phone.show.R.mipmap.back_white_icon,
                com.galnera.phone.show.R.id.top_bar_right_image).setOnClickListener(v -> finish());
        version.setText("V1.3");
    }
}
