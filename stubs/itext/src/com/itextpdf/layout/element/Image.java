// Stand-in for iText's layout Image, written for Pi's PdfServiceImpl: an OpenPDF image, either a
// loaded picture or a drawn form XObject such as the QR code.
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.kernel.pdf.xobject.PdfFormXObject;
import com.itextpdf.layout.properties.HorizontalAlignment;
import java.util.function.Supplier;

public class Image extends CellContent {

    // Made when rendered: a form XObject can only be drawn once the document is open.
    private final Supplier<com.lowagie.text.Image> source;
    // null means "not set".
    private Float width;
    private Float height;
    private Float maxHeight;
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.LEFT;

    public Image(ImageData data) {
        this.source = () -> com.lowagie.text.Image.getInstance(data.toOpenPdf());
    }

    public Image(PdfFormXObject xObject) {
        this.source = () -> com.lowagie.text.Image.getInstance(xObject.toOpenPdf());
    }

    /** In points. Without a height as well, the height follows the picture's proportions. */
    public Image setWidth(float width) {
        this.width = width;
        return this;
    }

    /** In points. */
    public Image setHeight(float height) {
        this.height = height;
        return this;
    }

    /** In points; a taller image is shrunk, keeping its proportions. */
    public Image setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /**
     * PdfServiceImpl only passes false, which is also the default: the image keeps the size set
     * on it instead of being scaled to the cell.
     */
    public Image setAutoScale(boolean autoScale) {
        return this;
    }

    public Image setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
        return this;
    }

    @Override
    float minWidth(Style enclosing) {
        return scaled().getScaledWidth();
    }

    @Override
    com.lowagie.text.Element render(Style enclosing, float cellWidth) {
        com.lowagie.text.Image image = scaled();
        image.setAlignment(horizontalAlignment == HorizontalAlignment.CENTER
                ? com.lowagie.text.Image.MIDDLE : com.lowagie.text.Image.LEFT);
        return image;
    }

    private com.lowagie.text.Image scaled() {
        com.lowagie.text.Image image = source.get();
        if (width != null && height != null) {
            image.scaleAbsolute(width, height);
        }
        else if (width != null) {
            image.scalePercent(100 * width / image.getWidth());
        }
        else if (height != null) {
            image.scalePercent(100 * height / image.getHeight());
        }
        if (maxHeight != null && image.getScaledHeight() > maxHeight) {
            float shrink = maxHeight / image.getScaledHeight();
            image.scaleAbsolute(image.getScaledWidth() * shrink, maxHeight);
        }
        return image;
    }
}
