// Stand-in for iText's ImageData, written for Pi's PdfServiceImpl: it holds the image as OpenPDF
// loaded it.
package com.itextpdf.io.image;

public class ImageData {

    private final com.lowagie.text.Image image;

    ImageData(com.lowagie.text.Image image) {
        this.image = image;
    }

    /** Stand-in plumbing, not iText API: the OpenPDF image. */
    public com.lowagie.text.Image toOpenPdf() {
        return image;
    }
}
