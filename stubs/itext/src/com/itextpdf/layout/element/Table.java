// Stand-in for iText's Table, written for Pi's PdfServiceImpl: rendered as an OpenPDF PdfPTable.
// Font size, bold, colour and alignment not set on a cell or paragraph come from here.
package com.itextpdf.layout.element;

import com.itextpdf.layout.borders.Border;
import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPTable;
import java.util.ArrayList;
import java.util.List;

public class Table extends CellContent {

    final Style style = new Style();
    private final float[] columnWidths;
    private final List<Cell> cells = new ArrayList<>();

    /**
     * One column per width, in points. Cells fill the rows left to right. A table wider than the
     * room it is placed in is shrunk to fit: columns give up the room beyond their longest word
     * (or image, or nested table), in proportion to what they have beyond it.
     */
    public Table(float[] pointColumnWidths) {
        this.columnWidths = pointColumnWidths.clone();
    }

    public Table setFontSize(float fontSize) {
        style.fontSize = fontSize;
        return this;
    }

    /** A table has no outer border of its own, only its cells: NO_BORDER changes nothing. */
    public Table setBorder(Border border) {
        return this;
    }

    /** This and the next three are accepted and ignored: the cells' paddings give the spacing. */
    public Table setPadding(float padding) {
        return this;
    }

    public Table setPaddingLeft(float padding) {
        return this;
    }

    public Table setPaddingRight(float padding) {
        return this;
    }

    public Table setMargin(float margin) {
        return this;
    }

    public Table addCell(Cell cell) {
        cells.add(cell);
        return this;
    }

    /** Stand-in plumbing, not iText API: the table laid out with iText's default text style. */
    public PdfPTable toOpenPdf(float width) {
        return render(Style.DEFAULTS, width);
    }

    @Override
    float minWidth(Style enclosing) {
        float total = 0;
        for (float min : columnMinimums(style.over(enclosing))) {
            total += min;
        }
        return total;
    }

    private float[] columnMinimums(Style resolved) {
        float[] minimums = new float[columnWidths.length];
        for (int i = 0; i < cells.size(); i++) {
            int column = i % columnWidths.length;
            minimums[column] = Math.max(minimums[column], cells.get(i).minWidth(resolved));
        }
        return minimums;
    }

    /** The column widths given, widened to their minimums, then shrunk to fit in width. */
    private float[] fit(Style resolved, float width) {
        float[] minimums = columnMinimums(resolved);
        float[] widths = new float[columnWidths.length];
        float total = 0;
        float minTotal = 0;
        float slack = 0;
        for (int i = 0; i < widths.length; i++) {
            widths[i] = Math.max(columnWidths[i], minimums[i]);
            total += widths[i];
            minTotal += minimums[i];
            slack += widths[i] - minimums[i];
        }
        float excess = total - width;
        if (excess > 0) {
            for (int i = 0; i < widths.length; i++) {
                // With too little room even for the minimums, it is shared in their proportions.
                widths[i] = excess <= slack
                        ? widths[i] - (widths[i] - minimums[i]) * excess / slack
                        : minimums[i] * width / minTotal;
            }
        }
        return widths;
    }

    @Override
    PdfPTable render(Style enclosing, float width) {
        Style resolved = style.over(enclosing);
        float[] widths = fit(resolved, width);
        PdfPTable table = new PdfPTable(widths.length);
        table.setTotalWidth(widths);
        table.setLockedWidth(true);
        table.setHorizontalAlignment(Element.ALIGN_LEFT);
        for (int i = 0; i < cells.size(); i++) {
            table.addCell(cells.get(i).render(resolved, widths[i % widths.length]));
        }
        // A last row with cells missing is filled with empty, borderless ones instead of dropped.
        table.getDefaultCell().setBorder(Rectangle.NO_BORDER);
        table.completeRow();
        return table;
    }
}
