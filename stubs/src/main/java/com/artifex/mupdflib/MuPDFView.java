/* Stand-in for MuPDF's MuPDFView: what a page view of the reader offers its activity. */
package com.artifex.mupdflib;

public interface MuPDFView {
    void releaseBitmaps();

    /** Commits the drawing made in drawing mode; false when there was none. */
    boolean saveDraw();

    void cancelDraw();

    void deselectText();
}
