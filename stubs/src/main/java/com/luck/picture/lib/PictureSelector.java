/* Stand-in for PictureSelector 2.x's PictureSelector: picking goes to the device's gallery (Android's
   ACTION_GET_CONTENT for images, one or several), and obtainMultipleResult turns the returned uris
   into LocalMedia, compressing each picture to a JPEG in the app's cache when compress was asked. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    private static final String TAG = "PictureSelector";
    /** Quality of the compressed JPEG copies. */
    private static final int JPEG_QUALITY = 80;

    /** The selection last sent to the gallery; its result comes back through obtainMultipleResult. */
    static PictureSelectionModel lastSelection;
    private static int compressCounter;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return activity;
    }

    Fragment getFragment() {
        return fragment;
    }

    /** The pictures picked for the selection last started; empty when nothing came back. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel selection = lastSelection;
        int max = selection == null ? Integer.MAX_VALUE : selection.maxCount();
        for (Uri uri : uris) {
            if (result.size() >= max) {
                break;
            }
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
            LocalMedia media = new LocalMedia(path, "image/jpeg");
            if (selection != null && selection.isCompress()) {
                compress(selection.getContext(), uri, media, selection.getMinimumCompressSizeKb());
            }
            result.add(media);
        }
        return result;
    }

    /**
     * Writes a JPEG copy of the picture into the cache; a file smaller than the minimum size is
     * copied unchanged. A uri that is not a readable picture stays uncompressed.
     */
    private static void compress(Context context, Uri uri, LocalMedia media, int minimumKb) {
        if (context == null) {
            return;
        }
        try {
            byte[] bytes = readAll(context, uri);
            if (bytes == null || bytes.length == 0) {
                return;
            }
            File dir = new File(context.getCacheDir(), "picture_compress");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                Log.e(TAG, "cannot create " + dir);
                return;
            }
            File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + (compressCounter++) + ".jpg");
            if (bytes.length <= minimumKb * 1024L) {
                OutputStream os = new FileOutputStream(out);
                try {
                    os.write(bytes);
                } finally {
                    os.close();
                }
            } else {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap == null) {
                    return;
                }
                OutputStream os = new FileOutputStream(out);
                try {
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                        return;
                    }
                } finally {
                    os.close();
                    bitmap.recycle();
                }
            }
            media.setCompressPath(out.getAbsolutePath());
            media.setCompressed(true);
        } catch (Exception e) {
            Log.e(TAG, "cannot compress " + uri, e);
        }
    }

    private static byte[] readAll(Context context, Uri uri) throws Exception {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[65536];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
