package com.galnera.phone.show.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a picture fitted into the view with the stickers added on it. Stickers are kept in picture
 * pixels, so getCurrentBitmap draws them in at the picture's own size.
 */
public class StickerImageView extends View {
    private Bitmap image;
    private final List<Drawable> stickers = new ArrayList<>();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public StickerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        invalidate();
    }

    /**
     * Puts the sticker in the middle of the picture, its longer side a third of the picture's
     * shorter side.
     */
    public void addSticker(int resId) {
        Drawable sticker = getContext().getDrawable(resId);
        float scale = Math.min(image.getWidth(), image.getHeight()) / 3f
                / Math.max(sticker.getIntrinsicWidth(), sticker.getIntrinsicHeight());
        int w = Math.round(sticker.getIntrinsicWidth() * scale);
        int h = Math.round(sticker.getIntrinsicHeight() * scale);
        int left = (image.getWidth() - w) / 2;
        int top = (image.getHeight() - h) / 2;
        sticker.setBounds(left, top, left + w, top + h);
        stickers.add(sticker);
        invalidate();
    }

    public Bitmap getCurrentBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        drawPicture(new Canvas(bitmap));
        return bitmap;
    }

    private void drawPicture(Canvas canvas) {
        canvas.drawBitmap(image, 0, 0, paint);
        for (Drawable sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image == null) return;
        float scale = Math.min(getWidth() / (float) image.getWidth(), getHeight() / (float) image.getHeight());
        canvas.save();
        canvas.translate((getWidth() - image.getWidth() * scale) / 2, (getHeight() - image.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        drawPicture(canvas);
        canvas.restore();
    }
}
