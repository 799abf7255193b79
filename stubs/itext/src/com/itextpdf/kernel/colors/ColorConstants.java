// Stand-in for iText's ColorConstants, written for Pi's PdfServiceImpl, for use with OpenPDF.
package com.itextpdf.kernel.colors;

public final class ColorConstants {

    public static final Color BLACK = new DeviceRgb(0, 0, 0);

    private ColorConstants() {
    }
}
