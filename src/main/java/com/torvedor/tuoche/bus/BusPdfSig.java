/*
 * Event object carrying a PDF path, set once at construction.
 */
package com.torvedor.tuoche.bus;

public class BusPdfSig {
    public String pdfPath;
    public BusPdfSig(String pdfPath){
        this.pdfPath = pdfPath;
    }
}
