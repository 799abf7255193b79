// Stand-in for iText's LineSeparator, written for Pi's PdfServiceImpl: OpenPDF draws the line
// across the full width of the cell.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.canvas.draw.DottedLine;
import com.lowagie.text.Chunk;
import com.lowagie.text.pdf.draw.DottedLineSeparator;

public class LineSeparator extends CellContent {

    private final DottedLine line;

    public LineSeparator(DottedLine line) {
        this.line = line;
    }

    @Override
    float minWidth(Style enclosing) {
        return 0;
    }

    /** A line as high as the dots, drawn just below the top of the room left in the cell. */
    @Override
    com.lowagie.text.Element render(Style enclosing, float width) {
        DottedLineSeparator dots = line.toOpenPdf();
        dots.setOffset(dots.getLineWidth() / 2);
        return new com.lowagie.text.Paragraph(dots.getLineWidth(), new Chunk(dots));
    }
}
