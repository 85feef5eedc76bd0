// Stand-in for the image previewer (cc.shinichi.library.view.ImagePreviewActivity): pages through
// the images (one ImageView per page, loaded with Glide) starting at the given index, with an
// optional close button and an optional download button that saves the picture shown into the
// public Pictures folder. The UI is built in code.
package cc.shinichi.library.view;

import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class ImagePreviewActivity extends FragmentActivity {
    public static final String EXTRA_IMAGES = "cc.shinichi.library.images";
    public static final String EXTRA_INDEX = "cc.shinichi.library.index";
    public static final String EXTRA_SHOW_CLOSE = "cc.shinichi.library.showClose";
    public static final String EXTRA_SHOW_DOWNLOAD = "cc.shinichi.library.showDownload";

    private ArrayList<String> images;
    private ViewPager2 pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(this);
        pager.setAdapter(new PageAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0), false);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CLOSE, false)) {
            root.addView(button("关闭", v -> finish()), buttonParams(Gravity.TOP | Gravity.START));
        }
        if (getIntent().getBooleanExtra(EXTRA_SHOW_DOWNLOAD, false)) {
            root.addView(button("下载", v -> download(images.get(pager.getCurrentItem()))), buttonParams(Gravity.BOTTOM | Gravity.END));
        }
        setContentView(root);
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x66000000);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setOnClickListener(listener);
        return button;
    }

    private FrameLayout.LayoutParams buttonParams(int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        int margin = (int) (24 * getResources().getDisplayMetrics().density);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    private void download(String url) {
        new Thread(() -> {
            String message = save(url);
            runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
        }).start();
    }

    /**
     * Downloads the picture into Pictures/ under its own file name; returns the message to show.
     */
    private String save(String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || !name.contains(".")) {
            name = System.currentTimeMillis() + ".jpg";
        }
        File file = new File(dir, name);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                return "下载失败";
            }
            dir.mkdirs();
            try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
                sink.writeAll(response.body().source());
            }
        } catch (IOException | IllegalArgumentException e) {
            return "下载失败";
        }
        MediaScannerConnection.scanFile(this, new String[]{file.getAbsolutePath()}, null, null);
        return "图片已保存到 " + file.getAbsolutePath();
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each page is a plain ImageView that fits the picture to the screen, with no pinch
            // zoom, unlike the library's viewer, whose pages can be zoomed in and out.
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Glide.with(ImagePreviewActivity.this).load(images.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
