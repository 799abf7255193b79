// Stand-in for iText's VerticalAlignment, written for Pi's PdfServiceImpl, for use with OpenPDF.
package com.itextpdf.layout.properties;

public enum VerticalAlignment {
    MIDDLE
}
