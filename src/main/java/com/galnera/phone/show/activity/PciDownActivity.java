/*
 * Shows one image, given as a resource id, and saves it as a JPG after the download button is
 * pressed. onClick only starts a video ad through showVideoAd. The saving happens in
 * adCloseCallBack, which requests storage permission, copies the image view into a bitmap with
 * getViewBitmap and passes it to ImageUtils.saveBitmapJPG.
 */
package com.galnera.phone.show.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdActivity;
import com.galnera.phone.show.util.ImageUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.List;

public class PciDownActivity extends AdActivity {


    @BindView(nine.color.call.show.R.id.img)
    QMUIRadiusImageView2 img;
    @BindView(nine.color.call.show.R.id.topbar)
    QMUITopBarLayout topbar;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pic_down;
    }

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected void init() {
        topbar.setTitle("表情包");
        topbar.addLeftBackImageButton().setOnClickListener(view -> {
            finish();
        });
        // The "path" extra is read as an int resource id; without it, the launcher icon is shown.
        int resId = getIntent().getIntExtra("path", R.mipmap.ic_launcher);
        img.setImageResource(resId);
    }

    @OnClick(R.id.downBtn)
    public void onClick() {
        showVideoAd();
    }

    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();
        XXPermissions.with(mActivity)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // Saving happens only when every requested permission was granted. A
                        // partial grant gives no save and no toast, and the screen stays open.
                        if (allGranted) {
                            Bitmap bitmap = getViewBitmap(img);
                            ImageUtils.saveBitmapJPG(mActivity, bitmap);
                            Toast.makeText(mActivity, "下载成功", Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        Toast.makeText(mActivity, "权限未开启，下载失败", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Copies what the view currently draws into a new bitmap through the drawing cache. Focus and
     * pressed state are cleared first so they do not appear in the image. For the build, caching
     * is enabled and the cache background is set to 0, and an old cache with a non-zero background
     * is discarded so it gets rebuilt. The original settings are restored afterwards.
     */
    private Bitmap getViewBitmap(View view) {
        view.clearFocus();
        view.setPressed(false);
        // 保存原设置并启用绘图缓存
        boolean willNotCache = view.willNotCacheDrawing();
        view.setWillNotCacheDrawing(false);
        // 保存当前绘图缓存背景颜色
        int cacheColor = view.getDrawingCacheBackgroundColor();
        // 清除绘图缓存背景颜色
        view.setDrawingCacheBackgroundColor(0);
        // 销毁当前绘图缓存
        if (cacheColor != 0) {
            view.destroyDrawingCache();
        }
        // 构建一个新的绘图缓存
        view.buildDrawingCache();
        Bitmap cacheBitmap = view.getDrawingCache();
        // No cache could be built, so the caller receives null.
        if (cacheBitmap == null) {
            return null;
        }
        // 保存绘图缓存
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        // 销毁绘图缓存
        view.destroyDrawingCache();
        // 还原原属性
        view.setWillNotCacheDrawing(willNotCache);
        view.setDrawingCacheBackgroundColor(cacheColor);
        return bitmap;
    }

}
