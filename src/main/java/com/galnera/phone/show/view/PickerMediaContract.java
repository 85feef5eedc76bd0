package com.galnera.phone.show.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galnera.phone.show.entity.MediaModel;
import com.galnera.phone.show.entity.PickerMediaParameter;
import com.galnera.phone.show.entity.PickerMediaResutl;
import com.galnera.phone.show.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks pictures, videos or audio with Android's own picker. Each picked item comes back as a
 * MediaModel whose path is a copy of it in the cache folder; a cancel, or fewer items than min,
 * gives a result that is not picked.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    private Context context;
    private PickerMediaParameter parameter;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        this.context = context.getApplicationContext();
        this.parameter = input;
        String mimeType = "image/*";
        if (input.getType() == PickerMediaParameter.TYPE_VIDEO) {
            mimeType = "video/*";
        } else if (input.getType() == PickerMediaParameter.TYPE_AUDIO) {
            mimeType = "audio/*";
        }
        return new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input.getMax() > 1);
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, @Nullable Intent intent) {
        PickerMediaResutl result = new PickerMediaResutl(parameter.getRequestCode());
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return result;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clipData = intent.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && uris.size() < parameter.getMax(); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (intent.getData() != null) {
            uris.add(intent.getData());
        }
        ArrayList<MediaModel> data = new ArrayList<>();
        for (Uri uri : uris) {
            String path = copyToCache(uri, data.size());
            if (path != null) {
                MediaModel model = new MediaModel();
                model.setPath(path);
                data.add(model);
            }
        }
        if (data.size() >= parameter.getMin()) {
            result.addData(data);
        }
        return result;
    }

    /**
     * The picker hands back content Uris; the editor reads files, so each one is copied into the
     * cache folder. Returns null when it cannot be read.
     */
    private String copyToCache(Uri uri, int index) {
        File dir = new File(context.getCacheDir(), "picker");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + index);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            FileUtils.copy(in, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
