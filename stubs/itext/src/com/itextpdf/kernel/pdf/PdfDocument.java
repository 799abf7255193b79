// Stand-in for iText's PdfDocument, written for Pi's PdfServiceImpl: it owns the OpenPDF document
// and writer. Closing the layout Document closes both and the file; closing this one does too.
package com.itextpdf.kernel.pdf;

import java.io.Closeable;
import java.io.IOException;

import com.itextpdf.kernel.geom.PageSize;

public class PdfDocument implements Closeable {

    // A4 until setDefaultPageSize says otherwise.
    private final com.lowagie.text.Document document =
            new com.lowagie.text.Document(com.lowagie.text.PageSize.A4);
    private final com.lowagie.text.pdf.PdfWriter writer;
    private final PdfWriter file;

    public PdfDocument(PdfWriter writer) {
        this.writer = com.lowagie.text.pdf.PdfWriter.getInstance(document, writer);
        this.file = writer;
    }

    /** Writes what was laid out, if anything, and closes the file; once closed, does nothing. */
    @Override
    public void close() throws IOException {
        if (document.isOpen()) {
            document.close();
        }
        file.close();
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
