// Stand-in for iText's DottedLine, written for Pi's PdfServiceImpl: OpenPDF's DottedLineSeparator
// draws it.
package com.itextpdf.kernel.pdf.canvas.draw;

import com.lowagie.text.pdf.draw.DottedLineSeparator;

public class DottedLine {

    private final float lineWidth;
    private final float gap;

    /** Round dots lineWidth points wide, gap points apart. */
    public DottedLine(float lineWidth, float gap) {
        this.lineWidth = lineWidth;
        this.gap = gap;
    }

    /** Stand-in plumbing, not iText API: the OpenPDF separator that draws this line. */
    public DottedLineSeparator toOpenPdf() {
        DottedLineSeparator separator = new DottedLineSeparator();
        separator.setLineWidth(lineWidth);
        separator.setGap(gap);
        return separator;
    }
}
