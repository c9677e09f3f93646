/* Stand-in for pdfium-android's PdfiumCore (native in the real library): reads a PDF's page count
   and page sizes from the file's /Type /Page and /MediaBox entries (A4 where none is found) and
   renders every page as a blank white page. */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-+\\d.]+)\\s+([-+\\d.]+)\\s+([-+\\d.]+)\\s+([-+\\d.]+)\\s*\\]");

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd) throws IOException {
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        FileChannel channel = in.getChannel();
        channel.position(0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[65536];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        String text = new String(out.toByteArray(), "ISO-8859-1");
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        int pages = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            pages++;
        }
        List<int[]> boxes = new ArrayList<>();
        Matcher box = MEDIA_BOX.matcher(text);
        while (box.find()) {
            int width = Math.round(Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1))));
            int height = Math.round(Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2))));
            if (width > 0 && height > 0) {
                boxes.add(new int[]{width, height});
            }
        }
        pages = Math.max(pages, 1);
        List<int[]> sizes = new ArrayList<>();
        for (int i = 0; i < pages; i++) {
            if (boxes.size() == pages) {
                sizes.add(boxes.get(i));
            } else if (!boxes.isEmpty()) {
                sizes.add(boxes.get(0));
            } else {
                sizes.add(new int[]{595, 842});
            }
        }
        return new PdfDocument(fd, sizes);
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        checkPage(doc, pageIndex);
        return pageIndex;
    }

    public int getPageWidthPoint(PdfDocument doc, int index) {
        checkPage(doc, index);
        return doc.pageSizes.get(index)[0];
    }

    public int getPageHeightPoint(PdfDocument doc, int index) {
        checkPage(doc, index);
        return doc.pageSizes.get(index)[1];
    }

    /** Paints the page's area of the bitmap white: the stand-in has no PDF renderer. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY) {
        checkPage(doc, pageIndex);
        if (startX <= 0 && startY <= 0 && startX + drawSizeX >= bitmap.getWidth() && startY + drawSizeY >= bitmap.getHeight()) {
            bitmap.eraseColor(Color.WHITE);
            return;
        }
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        white.setStyle(Paint.Style.FILL);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, white);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.fileDescriptor.close();
        } catch (IOException | RuntimeException e) {
            // Already closed, or (on a JVM host without --add-opens java.base/java.io) not closable.
            Log.w("PdfiumCore", "closeDocument: " + e);
        }
    }

    private static void checkPage(PdfDocument doc, int index) {
        if (index < 0 || index >= doc.pageSizes.size()) {
            throw new IndexOutOfBoundsException("page " + index + " of " + doc.pageSizes.size());
        }
    }
}
