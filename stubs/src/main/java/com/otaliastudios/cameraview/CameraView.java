/* Stand-in for camera view 1.x's CameraView: a plain FrameLayout with no camera behind it. It keeps
   flash, facing and gesture settings; while started, capturePicture() hands its listeners a plain
   grey JPEG of the view's size (640 x 480 before layout), on the main looper. */
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CameraView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Map<Gesture, GestureAction> gestures = new EnumMap<>(Gesture.class);
    private Flash flash = Flash.OFF;
    private Facing facing = Facing.BACK;
    private boolean started;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public void destroy() {
        started = false;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
    }

    public boolean mapGesture(Gesture gesture, GestureAction action) {
        gestures.put(gesture, action);
        return true;
    }

    public Flash getFlash() {
        return flash;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Facing getFacing() {
        return facing;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    public void addCameraListener(CameraListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** Takes a picture if the camera is started; the listeners get it on the main looper. */
    public void capturePicture() {
        if (!started) {
            return;
        }
        int width = getWidth() > 0 ? getWidth() : 640;
        int height = getHeight() > 0 ? getHeight() : 480;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        bitmap.recycle();
        final byte[] jpeg = out.toByteArray();
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : new ArrayList<>(listeners)) {
                    listener.onPictureTaken(jpeg);
                }
            }
        });
    }
}
