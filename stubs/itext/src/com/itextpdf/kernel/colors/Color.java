// Stand-in for iText's Color, written for Pi's PdfServiceImpl: it holds the AWT colour that
// OpenPDF takes.
package com.itextpdf.kernel.colors;

public class Color {

    private final java.awt.Color color;

    Color(java.awt.Color color) {
        this.color = color;
    }

    /** Stand-in plumbing, not iText API: the colour as OpenPDF takes it. */
    public java.awt.Color toOpenPdf() {
        return color;
    }
}
