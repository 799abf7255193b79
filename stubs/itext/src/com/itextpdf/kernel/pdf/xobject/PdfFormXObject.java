// Stand-in for iText's PdfFormXObject, written for Pi's PdfServiceImpl: an OpenPDF template, which
// is written to the PDF as a form XObject.
package com.itextpdf.kernel.pdf.xobject;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.lowagie.text.pdf.PdfTemplate;
import java.util.function.Consumer;

public class PdfFormXObject {

    private final PdfDocument document;
    private final float width;
    private final float height;
    private final Consumer<PdfTemplate> drawing;
    private PdfTemplate template;

    /**
     * Stand-in plumbing, not iText API. OpenPDF can only make a template once its document is
     * open, which happens when the first table is added, so drawing runs when the form is first
     * placed on a page.
     */
    public PdfFormXObject(PdfDocument document, float width, float height,
            Consumer<PdfTemplate> drawing) {
        this.document = document;
        this.width = width;
        this.height = height;
        this.drawing = drawing;
    }

    /** Stand-in plumbing, not iText API: the OpenPDF template, drawn on the first call. */
    public PdfTemplate toOpenPdf() {
        if (template == null) {
            template = PdfTemplate.createTemplate(document.openPdfWriter(), width, height);
            drawing.accept(template);
        }
        return template;
    }
}
