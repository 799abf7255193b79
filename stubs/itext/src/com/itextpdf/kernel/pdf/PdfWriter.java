// Stand-in for iText's PdfWriter, written for Pi's PdfServiceImpl: the file stream that OpenPDF
// writes the PDF into.
package com.itextpdf.kernel.pdf;

import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class PdfWriter extends BufferedOutputStream {

    /** Opens (creates or empties) the file right away. */
    public PdfWriter(String filename) throws FileNotFoundException {
        super(new FileOutputStream(filename));
    }
}
