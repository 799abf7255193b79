// Stand-in for iText's BarcodeQRCode, written for Pi's PdfServiceImpl: ZXing encodes the QR code
// and OpenPDF draws its modules as vector squares in a form XObject.
package com.itextpdf.barcodes;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import java.util.Map;

public class BarcodeQRCode {

    private final String code;

    public BarcodeQRCode(String code) {
        this.code = code;
    }

    /**
     * One unit per dark module, no quiet zone around them; the Image holding the form sets the
     * printed size.
     */
    public PdfFormXObject createFormXObject(Color foreground, PdfDocument document) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 0, 0,
                    Map.of(EncodeHintType.MARGIN, 0));
        }
        catch (WriterException e) {
            throw new IllegalArgumentException("cannot encode QR code: " + code, e);
        }
        int size = matrix.getWidth();
        return new PdfFormXObject(document, size, size, template -> {
            template.setColorFill(foreground.toOpenPdf());
            for (int y = 0; y < size; y++) {
                int x = 0;
                while (x < size) {
                    if (!matrix.get(x, y)) {
                        x++;
                        continue;
                    }
                    int start = x;
                    while (x < size && matrix.get(x, y)) {
                        x++;
                    }
                    // PDF's y axis points up, the matrix rows go down.
                    template.rectangle(start, size - 1 - y, x - start, 1);
                }
            }
            template.fill();
        });
    }
}
