// Stand-in for iText's DeviceRgb, written for Pi's PdfServiceImpl, for use with OpenPDF.
package com.itextpdf.kernel.colors;

public class DeviceRgb extends Color {

    /** Components from 0 to 255. */
    public DeviceRgb(int r, int g, int b) {
        super(new java.awt.Color(r, g, b));
    }
}
