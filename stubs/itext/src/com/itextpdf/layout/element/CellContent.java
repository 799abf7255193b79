// Part of the stand-in for iText's layout elements, written for Pi's PdfServiceImpl: what a Cell
// can hold (Paragraph, Image, Table, LineSeparator), turned into OpenPDF elements when the
// Document adds the table around it.
package com.itextpdf.layout.element;

abstract class CellContent {

    /**
     * The narrowest width this can be laid out in without breaking a word or cutting an image,
     * in points. Tables use it so that a shrunk column still fits its longest word.
     */
    abstract float minWidth(Style enclosing);

    /**
     * enclosing is the fully resolved style of the cell holding this element; width is the room
     * inside that cell's paddings, in points.
     */
    abstract com.lowagie.text.Element render(Style enclosing, float width);
}
