// Stand-in for iText's LineSeparator, written for Pi's PdfServiceImpl: OpenPDF draws the line
// across the full width of the cell.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.pdf.canvas.draw.DottedLine;
import com.lowagie.text.Chunk;

public class LineSeparator extends CellContent {

    private final DottedLine line;

    public LineSeparator(DottedLine line) {
        this.line = line;
    }

    @Override
    com.lowagie.text.Element render(Style enclosing, float width) {
        return new com.lowagie.text.Paragraph(new Chunk(line.toOpenPdf()));
    }
}
