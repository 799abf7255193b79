/*
 * Gives the views a single place to pick their FontAwesome icons from. Each constant holds the
 * Ikonli enum value of the same name, so changing one assignment here changes the icon in every
 * view that refers to that constant.
 */
package pi.client.component;

import org.kordamp.ikonli.fontawesome.FontAwesome;

/**
 * The FontAwesome icons the views use.
 */
public class Picon {
    /**
     * Only the icons listed here are reachable through Picon. A view that needs another one adds a
     * constant in the same pattern or uses FontAwesome directly, as ToolBar does.
     */
    public static final FontAwesome ADDRESS_CARD = FontAwesome.ADDRESS_CARD;
    public static final FontAwesome ARROW_RIGHT = FontAwesome.ARROW_RIGHT;
    public static final FontAwesome BARS = FontAwesome.BARS;
    public static final FontAwesome CAR = FontAwesome.CAR;
    public static final FontAwesome CHECK = FontAwesome.CHECK;
    public static final FontAwesome CLOSE = FontAwesome.CLOSE;
    public static final FontAwesome DASHBOARD = FontAwesome.DASHBOARD;
    public static final FontAwesome DOLLAR = FontAwesome.DOLLAR;
    public static final FontAwesome DOWNLOAD = FontAwesome.DOWNLOAD;
    public static final FontAwesome FILE = FontAwesome.FILE;
    public static final FontAwesome FILE_O = FontAwesome.FILE_O;
    public static final FontAwesome FILE_TEXT = FontAwesome.FILE_TEXT;
    public static final FontAwesome INFO_CIRCLE = FontAwesome.INFO_CIRCLE;
    public static final FontAwesome KEY = FontAwesome.KEY;
    public static final FontAwesome LIST = FontAwesome.LIST;
    public static final FontAwesome LONG_ARROW_LEFT = FontAwesome.LONG_ARROW_LEFT;
    public static final FontAwesome MAP_MARKER = FontAwesome.MAP_MARKER;
    public static final FontAwesome PAPER_PLANE = FontAwesome.PAPER_PLANE;
    public static final FontAwesome SEND = FontAwesome.SEND;
    public static final FontAwesome SHOPPING_CART = FontAwesome.SHOPPING_CART;
    public static final FontAwesome SIGN_OUT = FontAwesome.SIGN_OUT;
    public static final FontAwesome SLIDERS = FontAwesome.SLIDERS;
    public static final FontAwesome TH = FontAwesome.TH;
    public static final FontAwesome TRUCK = FontAwesome.TRUCK;
    public static final FontAwesome USER = FontAwesome.USER;
    public static final FontAwesome USERS = FontAwesome.USERS;
}
