// Stand-in for iText's Paragraph, written for Pi's PdfServiceImpl: rendered as an OpenPDF
// paragraph. Font size, bold, colour and alignment not set here come from the enclosing cell and
// table.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.lowagie.text.pdf.BaseFont;

public class Paragraph extends CellContent {

    /** Line height as a multiple of the font size. */
    private static final float LEADING = 1.2f;

    final Style style = new Style();
    private final String text;
    private float firstLineIndent;

    public Paragraph(String text) {
        this.text = text;
    }

    public Paragraph setBold() {
        style.bold = true;
        return this;
    }

    public Paragraph setFontColor(Color fontColor) {
        style.fontColor = fontColor;
        return this;
    }

    /** In points; a negative indent pulls the first line left of the others. */
    public Paragraph setFirstLineIndent(float indent) {
        firstLineIndent = indent;
        return this;
    }

    @Override
    float minWidth(Style enclosing) {
        Style resolved = style.over(enclosing);
        BaseFont font = resolved.font().getCalculatedBaseFont(false);
        float widest = 0;
        // A space that starts the text stays with the first word, as it does on the line.
        for (String word : text.split("(?<=\\S) +")) {
            widest = Math.max(widest, font.getWidthPoint(word, resolved.fontSize));
        }
        // OpenPDF can wrap a line that fills the width exactly, so leave it a little to spare.
        return widest + 0.5f;
    }

    @Override
    com.lowagie.text.Element render(Style enclosing, float width) {
        Style resolved = style.over(enclosing);
        com.lowagie.text.Paragraph paragraph =
                new com.lowagie.text.Paragraph(LEADING * resolved.fontSize, text, resolved.font());
        paragraph.setAlignment(resolved.alignment());
        paragraph.setFirstLineIndent(firstLineIndent);
        return paragraph;
    }
}
