// Stand-in for ImageSelector's picker screen (com.yuyh.library.imgsel.ui): picks images through the platform chooser.
package com.yuyh.library.imgsel.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows no screen of its own: it opens ACTION_GET_CONTENT for images, copies each picked image into
 * the app's cache folder (centre-cropped and scaled when the config asks for a crop), and finishes
 * with RESULT_OK and the copies' paths as the ArrayList&lt;String&gt; extra "result". Nothing
 * picked, or an image that can't be read, finishes with RESULT_CANCELED.
 */
public class ISListActivity extends Activity {

    /**
     * Unlike the library's own picker, which lists the device's images in its own grid and returns
     * their original file paths, this class hands the pick to the system chooser and returns paths
     * of fresh copies in the cache folder, so each pick yields new files, even for images picked
     * before.
     */
    public static final String EXTRA_CONFIG = "config";
    private static final int PICK = 1;

    private ISListConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (ISListConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE);
            if (config.multiSelect) {
                pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
            startActivityForResult(Intent.createChooser(pick, config.title), PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                try {
                    for (int i = 0; i < uris.size() && i < (config.multiSelect ? config.maxNum : 1); i++) {
                        paths.add(copy(uris.get(i), i));
                    }
                } catch (Exception e) {
                    // An unreadable pick (no stream, not an image) ends as a cancel.
                    paths.clear();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (paths.isEmpty()) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putStringArrayListExtra("result", paths));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    /** Writes the image at uri to a new cache file and returns its path. */
    private String copy(Uri uri, int index) throws IOException {
        File file = new File(getCacheDir(), "imgsel_" + System.currentTimeMillis() + "_" + index + ".jpg");
        if (!config.needCrop) {
            try (InputStream in = getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return file.getAbsolutePath();
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= config.outputX
                && options.outHeight / (options.inSampleSize * 2) >= config.outputY) {
            options.inSampleSize *= 2;
        }
        Bitmap source = decode(uri, options);
        if (source == null) {
            throw new IOException("not an image: " + uri);
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int cropW = Math.min(w, h * config.aspectX / config.aspectY);
        int cropH = Math.min(h, cropW * config.aspectY / config.aspectX);
        Bitmap cropped = Bitmap.createBitmap(source, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        Bitmap scaled = Bitmap.createScaledBitmap(cropped, config.outputX, config.outputY, true);
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
