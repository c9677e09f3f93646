/* Stand-in for pdfium-android's PdfDocument: an opened PDF (its file and page sizes in points). */
package com.shockwave.pdfium;

import android.os.ParcelFileDescriptor;

import java.util.List;

public class PdfDocument {
    final ParcelFileDescriptor fileDescriptor;
    /** Width and height in points, per page. */
    final List<int[]> pageSizes;

    PdfDocument(ParcelFileDescriptor fileDescriptor, List<int[]> pageSizes) {
        this.fileDescriptor = fileDescriptor;
        this.pageSizes = pageSizes;
    }
}
