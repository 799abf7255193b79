// Stand-in for iText's TextAlignment, written for Pi's PdfServiceImpl, for use with OpenPDF.
package com.itextpdf.layout.properties;

public enum TextAlignment {
    LEFT,
    CENTER,
    RIGHT
}
