// Stand-in for iText's Cell, written for Pi's PdfServiceImpl: rendered as an OpenPDF PdfPCell.
// Font size, bold, colour and alignment set here reach the paragraphs inside, unless they set
// their own.
package com.itextpdf.layout.element;

import com.itextpdf.kernel.colors.Color;
import com.itextpdf.layout.borders.Border;
import com.itextpdf.layout.properties.TextAlignment;
import com.itextpdf.layout.properties.VerticalAlignment;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import java.util.ArrayList;
import java.util.List;

public class Cell {

    final Style style = new Style();
    private final List<CellContent> content = new ArrayList<>();
    // As in iText, a cell starts with a 0.5-point black border on every side and 2 points of
    // padding.
    private boolean borderTop = true;
    private boolean borderRight = true;
    private boolean borderBottom = true;
    private boolean borderLeft = true;
    private float paddingTop = 2;
    private float paddingRight = 2;
    private float paddingBottom = 2;
    private float paddingLeft = 2;
    private Float height;
    private VerticalAlignment verticalAlignment;

    public Cell add(Paragraph paragraph) {
        content.add(paragraph);
        return this;
    }

    public Cell add(Table table) {
        content.add(table);
        return this;
    }

    public Cell add(Image image) {
        content.add(image);
        return this;
    }

    public Cell add(LineSeparator separator) {
        content.add(separator);
        return this;
    }

    public Cell setFontSize(float fontSize) {
        style.fontSize = fontSize;
        return this;
    }

    public Cell setBold() {
        style.bold = true;
        return this;
    }

    public Cell setFontColor(Color fontColor) {
        style.fontColor = fontColor;
        return this;
    }

    public Cell setTextAlignment(TextAlignment textAlignment) {
        style.textAlignment = textAlignment;
        return this;
    }

    public Cell setVerticalAlignment(VerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
        return this;
    }

    /** Fixed height in points; content that does not fit is cut off. */
    public Cell setHeight(float height) {
        this.height = height;
        return this;
    }

    /** Accepted and ignored: the table's column widths decide how wide a cell is. */
    public Cell setWidth(float width) {
        return this;
    }

    public Cell setBorder(Border border) {
        borderTop = borderRight = borderBottom = borderLeft = border != Border.NO_BORDER;
        return this;
    }

    public Cell setBorderTop(Border border) {
        borderTop = border != Border.NO_BORDER;
        return this;
    }

    public Cell setBorderRight(Border border) {
        borderRight = border != Border.NO_BORDER;
        return this;
    }

    public Cell setBorderBottom(Border border) {
        borderBottom = border != Border.NO_BORDER;
        return this;
    }

    public Cell setBorderLeft(Border border) {
        borderLeft = border != Border.NO_BORDER;
        return this;
    }

    public Cell setPadding(float padding) {
        paddingTop = paddingRight = paddingBottom = paddingLeft = padding;
        return this;
    }

    public Cell setPaddingTop(float padding) {
        paddingTop = padding;
        return this;
    }

    public Cell setPaddingRight(float padding) {
        paddingRight = padding;
        return this;
    }

    public Cell setPaddingBottom(float padding) {
        paddingBottom = padding;
        return this;
    }

    public Cell setPaddingLeft(float padding) {
        paddingLeft = padding;
        return this;
    }

    /** The margin setters are accepted and ignored: the paddings give a cell its spacing. */
    public Cell setMargin(float margin) {
        return this;
    }

    public Cell setMargins(float marginTop, float marginRight, float marginBottom,
            float marginLeft) {
        return this;
    }

    public Cell setMarginTop(float margin) {
        return this;
    }

    /** The narrowest width the cell's content fits in, paddings included, in points. */
    float minWidth(Style enclosing) {
        Style resolved = style.over(enclosing);
        float widest = 0;
        for (CellContent element : content) {
            widest = Math.max(widest, element.minWidth(resolved));
        }
        return widest + paddingLeft + paddingRight;
    }

    /** enclosing is the resolved style of the table; width is this cell's column, in points. */
    PdfPCell render(Style enclosing, float width) {
        Style resolved = style.over(enclosing);
        PdfPCell cell = new PdfPCell();
        cell.setBorderWidth(0.5f);
        cell.setBorder((borderTop ? Rectangle.TOP : 0) | (borderRight ? Rectangle.RIGHT : 0)
                | (borderBottom ? Rectangle.BOTTOM : 0) | (borderLeft ? Rectangle.LEFT : 0));
        cell.setPaddingTop(paddingTop);
        cell.setPaddingRight(paddingRight);
        cell.setPaddingBottom(paddingBottom);
        cell.setPaddingLeft(paddingLeft);
        if (height != null) {
            cell.setFixedHeight(height);
        }
        cell.setVerticalAlignment(verticalAlignment == VerticalAlignment.MIDDLE
                ? Element.ALIGN_MIDDLE : Element.ALIGN_TOP);
        for (CellContent element : content) {
            cell.addElement(element.render(resolved, width - paddingLeft - paddingRight));
        }
        return cell;
    }
}
