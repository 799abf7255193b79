// Stand-in for iText's HorizontalAlignment, written for Pi's PdfServiceImpl, for use with OpenPDF.
package com.itextpdf.layout.properties;

public enum HorizontalAlignment {
    LEFT,
    CENTER
}
