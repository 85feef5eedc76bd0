/*
 * Bitmap helpers for the image screens: saving a bitmap as JPEG in the app's image folder and
 * having the media scanner index it, reading a file's size from its header only, and a fast blur.
 * blur shrinks the picture and calls boxBlur, which blurs along rows and writes its result
 * transposed, so two calls in a row blur both directions and restore the layout.
 */
package com.galnera.phone.show.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galnera.phone.show.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 把图片以JPG保存到App的图片目录并通知相册，返回保存路径；失败时为null
     */
    public static String saveBitmapJPG(Context context, Bitmap bitmap) {
        File file = new File(App.getContext().getImgPath(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is JPEG's highest; compress's boolean result is ignored, so only an
            // IOException from the stream makes this method return null.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The scan runs after the try block has closed the stream, so the scanner sees a complete
        // file.
        refreshSystemAlbum(context, file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    /**
     * 只读图片文件的宽高，不解码像素：{宽, 高}
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile returns null and fills only outWidth and
        // outHeight; if decoding fails they are -1.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 按当前时间生成的图片文件名
     */
    public static String getPngName() {
        return "IMG_" + System.currentTimeMillis() + ".png";
    }

    public static void refreshSystemAlbum(Context context, String path) {
        MediaUtils.refreshSystemMedia(context, path);
    }

    /**
     * 高斯模糊的近似：缩小到1/8后做两遍横竖方向的均值模糊，返回缩小后的模糊图
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        // Dividing each side by 8 cuts the pixel count by 64 and widens the blur's reach on the
        // full picture; Math.max keeps each side at least 1, so 1080x5 becomes 135x1.
        int width = Math.max(1, bitmap.getWidth() / 8);
        int height = Math.max(1, bitmap.getHeight() / 8);
        // copy gives a software bitmap, so getPixels also works for a hardware source
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        int[] temp = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Two box-blur passes come close to a Gaussian. In each pass the first call reads pixels
        // as width-by-height and writes temp as height-by-width, and the second call transposes
        // back, so pixels ends each pass in its original layout.
        for (int i = 0; i < 2; i++) {
            boxBlur(pixels, temp, width, height, 4);
            boxBlur(temp, pixels, height, width, 4);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return small;
    }

    /**
     * 每行做半径radius的均值模糊，结果转置写入out（out的宽为h），调用两次即完成横竖两个方向
     */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius) {
        // Radius 4 gives a window of 9 pixels, so each channel sum is divided by 9.
        int size = radius * 2 + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Indexes before the row start are clamped to its first pixel, so at x = 0 the
                // window holds pixel 0 five times and pixels 1 to 4.
                int p = in[row + Math.min(Math.max(i, 0), w - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Each output goes to column y of row x. The sum then slides one step right by
                // adding the entering pixel and subtracting the leaving one, both clamped to the
                // row; >>> 24 reads alpha unsigned, keeping it 0 to 255.
                out[x * h + y] = (a / size) << 24 | (r / size) << 16 | (g / size) << 8 | (b / size);
                int pIn = in[row + Math.min(x + radius + 1, w - 1)];
                int pOut = in[row + Math.max(x - radius, 0)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }
}
