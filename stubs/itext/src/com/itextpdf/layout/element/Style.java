// Part of the stand-in for iText's layout elements, written for Pi's PdfServiceImpl: the text
// properties that a Table or Cell passes down to the Paragraphs inside it, as in iText.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.kernel.colors.ColorConstants;
import com.itextpdf.layout.properties.TextAlignment;
import com.lowagie.text.Element;
import com.lowagie.text.Font;

final class Style {

    /** What a paragraph gets when neither it nor anything around it sets a property. */
    static final Style DEFAULTS = new Style(12f, false, ColorConstants.BLACK, TextAlignment.LEFT);

    // null means "not set here": the value comes from the enclosing element.
    Float fontSize;
    Boolean bold;
    Color fontColor;
    TextAlignment textAlignment;

    Style() {
    }

    private Style(Float fontSize, Boolean bold, Color fontColor, TextAlignment textAlignment) {
        this.fontSize = fontSize;
        this.bold = bold;
        this.fontColor = fontColor;
        this.textAlignment = textAlignment;
    }

    /** The properties set here, and the enclosing element's for those not set here. */
    Style over(Style enclosing) {
        return new Style(
                fontSize != null ? fontSize : enclosing.fontSize,
                bold != null ? bold : enclosing.bold,
                fontColor != null ? fontColor : enclosing.fontColor,
                textAlignment != null ? textAlignment : enclosing.textAlignment);
    }

    /** Helvetica, as in iText; bold uses Helvetica-Bold. Only call on a fully resolved style. */
    Font font() {
        return new Font(Font.HELVETICA, fontSize, bold ? Font.BOLD : Font.NORMAL,
                fontColor.toOpenPdf());
    }

    /** The text alignment as an OpenPDF constant. Only call on a fully resolved style. */
    int alignment() {
        switch (textAlignment) {
            case CENTER:
                return Element.ALIGN_CENTER;
            case RIGHT:
                return Element.ALIGN_RIGHT;
            default:
                return Element.ALIGN_LEFT;
        }
    }
}
