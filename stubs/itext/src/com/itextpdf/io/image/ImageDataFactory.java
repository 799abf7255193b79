// Stand-in for iText's ImageDataFactory, written for Pi's PdfServiceImpl: OpenPDF reads the image.
package com.itextpdf.io.image;

import java.io.IOException;

public final class ImageDataFactory {

    private ImageDataFactory() {
    }

    /** filename is a file path or a URL; OpenPDF tries it as a URL first, then as a file. */
    public static ImageData create(String filename) throws IOException {
        return new ImageData(com.lowagie.text.Image.getInstance(filename));
    }
}
