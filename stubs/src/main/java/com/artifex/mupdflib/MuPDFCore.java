/* Stand-in for MuPDF's MuPDFCore (native in the real library): opens a PDF file, counts its pages
   and reads their sizes from the file's /MediaBox entries (A4 where none is found). It renders
   nothing; drawings committed by the page views only mark the document as changed, and save()
   writes nothing into the file. */
package com.artifex.mupdflib;

import android.content.Context;
import android.graphics.PointF;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MuPDFCore {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");
    private static final Pattern MEDIA_BOX = Pattern.compile(
            "/MediaBox\\s*\\[\\s*([-+\\d.]+)\\s+([-+\\d.]+)\\s+([-+\\d.]+)\\s+([-+\\d.]+)\\s*\\]");

    private final String path;
    private final List<PointF> pageSizes = new ArrayList<>();
    private boolean changed;
    private boolean destroyed;

    public MuPDFCore(Context context, String path) throws Exception {
        this.path = path;
        String text = read(path);
        if (!text.startsWith("%PDF-")) {
            throw new Exception("not a PDF file: " + path);
        }
        int pages = 0;
        Matcher page = PAGE.matcher(text);
        while (page.find()) {
            pages++;
        }
        List<PointF> boxes = new ArrayList<>();
        Matcher box = MEDIA_BOX.matcher(text);
        while (box.find()) {
            float width = Math.abs(Float.parseFloat(box.group(3)) - Float.parseFloat(box.group(1)));
            float height = Math.abs(Float.parseFloat(box.group(4)) - Float.parseFloat(box.group(2)));
            if (width > 0 && height > 0) {
                boxes.add(new PointF(width, height));
            }
        }
        pages = Math.max(pages, 1);
        for (int i = 0; i < pages; i++) {
            if (boxes.size() == pages) {
                pageSizes.add(boxes.get(i));
            } else if (!boxes.isEmpty()) {
                pageSizes.add(boxes.get(0));
            } else {
                pageSizes.add(new PointF(595, 842));
            }
        }
    }

    private static String read(String path) throws IOException {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
        } finally {
            in.close();
        }
        return new String(bytes, "ISO-8859-1");
    }

    public int countPages() {
        return pageSizes.size();
    }

    /** The page's size in points. */
    public PointF getPageSize(int page) {
        return pageSizes.get(Math.max(0, Math.min(page, pageSizes.size() - 1)));
    }

    public String getPath() {
        return path;
    }

    public boolean hasChanges() {
        return changed;
    }

    /** The stand-in cannot write drawings into the PDF: saving only clears the changed mark. */
    public void save() {
        changed = false;
    }

    public void onDestroy() {
        destroyed = true;
    }

    void markChanged() {
        if (!destroyed) {
            changed = true;
        }
    }
}
