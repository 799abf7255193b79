// Stand-in for iText's Document, written for Pi's PdfServiceImpl: each added table is laid out by
// OpenPDF into the PdfDocument's OpenPDF document.
package com.itextpdf.layout;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.Table;

public class Document {

    private final com.lowagie.text.Document document;

    public Document(PdfDocument pdfDoc) {
        this.document = pdfDoc.toOpenPdf();
    }

    /** In points, in CSS order: top, right, bottom, left. */
    public void setMargins(float topMargin, float rightMargin, float bottomMargin,
            float leftMargin) {
        document.setMargins(leftMargin, rightMargin, topMargin, bottomMargin);
    }

    /**
     * Lays the table out below what was added before, starting a new page when it runs past the
     * bottom margin. The first add opens the document, so page size and margins set before it
     * apply to the first page.
     */
    public Document add(Table table) {
        if (!document.isOpen()) {
            document.open();
        }
        document.add(table.toOpenPdf(document.right() - document.left()));
        return this;
    }

    /** Writes the rest of the PDF and closes the file. */
    public void close() {
        document.close();
    }
}
