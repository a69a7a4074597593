// Stand-in for ImagePicker 0.6.x (com.lzy.imagepicker) ImageGridActivity: instead of its own grid it
// opens the system picker (or the camera when started with "TAKE"), keeps at most the picker's
// select limit, and returns them as ArrayList<ImageItem> under "extra_result_items" with result
// code 1004. Nothing picked: RESULT_CANCELED.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class ImageGridActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        // Only the multi-mode and select-limit settings are read; ImagePicker's own grid also uses
        // the loader, camera and crop settings.
        ImagePicker picker = ImagePicker.getInstance();
        Intent request;
        int code;
        if (getIntent().getBooleanExtra(ImagePicker.EXTRA_TAKE, false)) {
            // No EXTRA_OUTPUT is given, so the camera returns only a small thumbnail; ImagePicker
            // saves the full photo to a file.
            request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            code = REQUEST_CAMERA;
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT);
            request.setType("image/*");
            request.addCategory(Intent.CATEGORY_OPENABLE);
            request.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, picker.isMultiMode() && picker.getSelectLimit() > 1);
            code = REQUEST_PICK;
        }
        try {
            startActivityForResult(request, code);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<ImageItem> items = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_PICK) {
                collect(data, items);
            } else if (requestCode == REQUEST_CAMERA) {
                Uri saved = saveThumbnail(data);
                if (saved != null) {
                    items.add(new ImageItem(saved));
                }
            }
        }
        int limit = Math.max(0, ImagePicker.getInstance().getSelectLimit());
        // Picks past the limit are dropped without notice, where ImagePicker's grid refuses a pick
        // beyond it.
        while (items.size() > limit) {
            items.remove(items.size() - 1);
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent result = new Intent();
            result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
            setResult(ImagePicker.RESULT_CODE_ITEMS, result);
        }
        finish();
    }

    private void collect(Intent data, ArrayList<ImageItem> items) {
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                ImageItem item = new ImageItem(uri);
                if (uri != null && !items.contains(item)) {
                    items.add(item);
                }
            }
        } else if (data.getData() != null) {
            items.add(new ImageItem(data.getData()));
        }
        for (ImageItem item : items) {
            item.mimeType = getContentResolver().getType(item.uri);
            item.addTime = System.currentTimeMillis();
        }
    }

    /** The camera's small result bitmap, written to the cache folder. */
    private Uri saveThumbnail(Intent data) {
        Object extra = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(extra instanceof Bitmap)) {
            return data.getData();
        }
        File file = new File(getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) extra).compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        }
    }
}
