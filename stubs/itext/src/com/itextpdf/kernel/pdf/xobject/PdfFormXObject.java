// Stand-in for iText's PdfFormXObject, written for Pi's PdfServiceImpl: it holds an OpenPDF
// template, which is written to the PDF as a form XObject.
package com.itextpdf.kernel.pdf.xobject;

import com.lowagie.text.pdf.PdfTemplate;

public class PdfFormXObject {

    private final PdfTemplate template;

    /** Stand-in plumbing, not iText API: wraps a template drawn with OpenPDF. */
    public PdfFormXObject(PdfTemplate template) {
        this.template = template;
    }

    /** Stand-in plumbing, not iText API: the OpenPDF template. */
    public PdfTemplate toOpenPdf() {
        return template;
    }
}
