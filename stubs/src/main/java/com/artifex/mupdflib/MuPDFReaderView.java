/* Stand-in for MuPDF's MuPDFReaderView: the reader with a viewing and a drawing mode. In drawing
   mode touches go to the displayed page view, which records ink strokes. */
package com.artifex.mupdflib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MuPDFReaderView extends ReaderView {
    public enum Mode {
        Viewing, Drawing
    }

    private Mode mode = Mode.Viewing;

    public MuPDFReaderView(Context context) {
        super(context);
    }

    public MuPDFReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        View view = getDisplayedView();
        if (view instanceof MuPDFPageView) {
            ((MuPDFPageView) view).setDrawing(mode == Mode.Drawing);
        }
    }

    public Mode getMode() {
        return mode;
    }

    @Override
    protected void onChildSetup(View view) {
        if (view instanceof MuPDFPageView) {
            ((MuPDFPageView) view).setDrawing(mode == Mode.Drawing);
        }
    }

    @Override
    protected boolean pageTakesTouches() {
        return mode == Mode.Drawing;
    }
}
