/* Stand-in for the flora image compressor: Flora.with(...).diskDirectory(dir).load(bytes or path)
   .addDecoration(...).compress(callback) decodes the image (scaled down to at most 1280 px on its
   long side), runs the decorations over it, writes it as a JPEG (quality 80) to a new file in the
   directory with Bitmap.compress and calls back with that file's path. The work runs on the
   calling thread and the callback comes before compress returns. If the image can't be decoded or
   written, the callback gets the original file's path (for bytes: the bytes saved unchanged). */
package com.ghnor.flora;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.ghnor.flora.callback.Callback;
import com.ghnor.flora.spec.decoration.Decoration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class Flora {

    private static final String TAG = "Flora";
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private File diskDirectory;
    private final List<Decoration> decorations = new ArrayList<>();
    private byte[] bytes;
    private String path;

    private Flora(Context context) {
        if (context != null) {
            diskDirectory = context.getCacheDir();
        }
    }

    public static Flora with() {
        return new Flora(null);
    }

    public static Flora with(Context context) {
        return new Flora(context);
    }

    /**
     * Folder for the compressed files; made if missing.
     */
    public Flora diskDirectory(File directory) {
        this.diskDirectory = directory;
        return this;
    }

    public Flora addDecoration(Decoration decoration) {
        if (decoration != null) {
            decorations.add(decoration);
        }
        return this;
    }

    public Flora load(byte[] data) {
        this.bytes = data;
        this.path = null;
        return this;
    }

    public Flora load(String filePath) {
        this.path = filePath;
        this.bytes = null;
        return this;
    }

    public void compress(Callback<String> callback) {
        String result = compressNow();
        if (callback != null) {
            callback.callback(result);
        }
    }

    private String compressNow() {
        File dir = diskDirectory != null ? diskDirectory : new File(System.getProperty("java.io.tmpdir"));
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot make " + dir);
        }
        File out = new File(dir, "flora_" + System.currentTimeMillis() + "_" + COUNTER.incrementAndGet() + ".jpg");
        Bitmap bitmap = decode();
        if (bitmap != null) {
            for (Decoration decoration : decorations) {
                Bitmap drawn = decoration.onDraw(bitmap);
                if (drawn != null) {
                    bitmap = drawn;
                }
            }
            OutputStream os = null;
            try {
                os = new FileOutputStream(out);
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                    return out.getAbsolutePath();
                }
            } catch (IOException e) {
                Log.e(TAG, "compress failed", e);
            } finally {
                close(os);
            }
        }
        // Not decodable or not written: hand back the image as it came.
        if (path != null) {
            return path;
        }
        if (bytes != null) {
            OutputStream os = null;
            try {
                os = new FileOutputStream(out);
                os.write(bytes);
                return out.getAbsolutePath();
            } catch (IOException e) {
                Log.e(TAG, "save failed", e);
            } finally {
                close(os);
            }
        }
        return null;
    }

    private Bitmap decode() {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        if (bytes != null) {
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        } else if (path != null) {
            BitmapFactory.decodeFile(path, bounds);
        } else {
            return null;
        }
        int sample = 1;
        int longSide = Math.max(bounds.outWidth, bounds.outHeight);
        while (longSide / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Mutable, so a decoration can draw on it.
        options.inMutable = true;
        Bitmap bitmap = bytes != null
                ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options)
                : BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
        }
        return bitmap;
    }

    private static void close(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (IOException ignored) {
                // nothing to do
            }
        }
    }
}
