/* Stand-in for PictureSelector 2.x's PictureSelectionModel: the chained options of a pick, and
   forResult, which opens the device's gallery (ACTION_GET_CONTENT for images). The theme and the
   preview and camera switches belong to the library's own screens, which the gallery replaces. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int theme;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean camera = true;
    private boolean compress;
    private boolean previewImage = true;
    private int minimumCompressSizeKb = 100;
    private int minSelectNum;
    private int maxSelectNum = 9;
    private Context context;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.theme = themeStyleId;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        this.camera = camera;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSizeKb = kb;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        context = activity.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (selectionMode != PictureConfig.SINGLE && maxCount() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        PictureSelector.lastSelection = this;
        try {
            if (selector.getFragment() != null) {
                selector.getFragment().startActivityForResult(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    int maxCount() {
        return selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
    }

    boolean isCompress() {
        return compress;
    }

    int getMinimumCompressSizeKb() {
        return minimumCompressSizeKb;
    }

    Context getContext() {
        return context;
    }
}
