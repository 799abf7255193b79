// Stand-in for iText's PdfDocument, written for Pi's PdfServiceImpl: it owns the OpenPDF document
// and writer. Closing the layout Document closes both and the file.
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.PageSize;

public class PdfDocument {

    // A4 until setDefaultPageSize says otherwise.
    private final com.lowagie.text.Document document =
            new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
    private final com.lowagie.text.pdf.PdfWriter writer;

    public PdfDocument(PdfWriter writer) {
        this.writer = com.lowagie.text.pdf.PdfWriter.getInstance(document, writer);
    }

    /** Size of the pages made from now on. */
    public void setDefaultPageSize(PageSize pageSize) {
        document.setPageSize(pageSize.toOpenPdf());
    }

    /** Stand-in plumbing, not iText API: the OpenPDF document that the layout Document fills. */
    public com.lowagie.text.Document toOpenPdf() {
        return document;
    }

    /** Stand-in plumbing, not iText API: the OpenPDF writer, which form XObjects belong to. */
    public com.lowagie.text.pdf.PdfWriter openPdfWriter() {
        return writer;
    }
}
