// Stand-in for iText's Border, written for Pi's PdfServiceImpl. Only "no border" is used; the
// cells draw their default borders with OpenPDF.
package com.itextpdf.layout.borders;

public abstract class Border {

    /** Passed to a setBorder method to leave that border out. */
    public static final Border NO_BORDER = null;
}
