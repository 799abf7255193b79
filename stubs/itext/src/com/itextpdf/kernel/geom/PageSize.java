// Stand-in for iText's PageSize, written for Pi's PdfServiceImpl: the sizes come from and go to
// OpenPDF.
package com.itextpdf.kernel.geom;

import com.lowagie.text.Rectangle;

public class PageSize {

    public static final PageSize A4 = new PageSize(com.lowagie.text.PageSize.A4);
    public static final PageSize A5 = new PageSize(com.lowagie.text.PageSize.A5);

    private final float width;
    private final float height;

    /** Width and height in points. */
    public PageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    private PageSize(Rectangle size) {
        this(size.getWidth(), size.getHeight());
    }

    /** The same size turned a quarter: width and height swapped. */
    public PageSize rotate() {
        return new PageSize(height, width);
    }

    /** Stand-in plumbing, not iText API: the size as an OpenPDF rectangle. */
    public Rectangle toOpenPdf() {
        return new Rectangle(width, height);
    }
}
