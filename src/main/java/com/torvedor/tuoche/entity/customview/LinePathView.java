package com.torvedor.tuoche.entity.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.ghnor.flora.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 签名板: draws the finger's strokes in black on the background colour (white unless
 * setBackColor changes it). save writes what is shown as a PNG and hands the file's path to the
 * callback; clear wipes the strokes.
 */
public class LinePathView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int backColor = Color.WHITE;
    private float lastX;
    private float lastY;
    /**
     * Whether anything has been drawn since the last clear.
     */
    private boolean touched;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePathView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(10);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * 设置画笔宽度 (pixels)
     */
    public void setPaintWidth(int width) {
        paint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置背景颜色; Color.TRANSPARENT lets the view below show through and saves only the strokes.
     */
    public void setBackColor(int backColor) {
        this.backColor = backColor;
        invalidate();
    }

    /**
     * 清除签名
     */
    public void clear() {
        path.reset();
        touched = false;
        invalidate();
    }

    public boolean getTouched() {
        return touched;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(backColor);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(x, y);
                // A dot for a plain tap.
                path.lineTo(x + 0.1f, y + 0.1f);
                lastX = x;
                lastY = y;
                touched = true;
                break;
            case MotionEvent.ACTION_MOVE:
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 保存签名图片. A path ending in ".png" is the file itself; any other path is a folder, in which
     * the picture is written as sign_&lt;time&gt;.png. Without a path (no external storage) the
     * app's files folder is used. The callback gets the written file's absolute path; it is not
     * called when writing fails (a toast says so).
     */
    public void save(String path, Callback<String> callback) {
        File file;
        if (path == null) {
            file = new File(getContext().getFilesDir(), "sign_" + System.currentTimeMillis() + ".png");
        } else if (path.toLowerCase().endsWith(".png")) {
            file = new File(path);
        } else {
            file = new File(path, "sign_" + System.currentTimeMillis() + ".png");
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        int width = Math.max(1, getWidth());
        int height = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(backColor);
        canvas.drawPath(this.path, paint);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "签名保存失败", Toast.LENGTH_SHORT).show();
            return;
        } finally {
            bitmap.recycle();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (callback != null) {
            callback.callback(file.getAbsolutePath());
        }
    }
}
