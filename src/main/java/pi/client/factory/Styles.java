/*
 * Names used for styling. Most constants are style class names to add to a node's style classes,
 * as Alerts does with DLG_LAYOUT and BTN_ACTION. The FX_ constants are instead complete inline CSS
 * declarations.
 */
package pi.client.factory;

public class Styles {
    //background-color
    public static final String BGCOLOR_RED = "background-color-red";
    public static final String BGCOLOR_FUCHSIA = "background-color-fuchsia";
    public static final String BGCOLOR_ORANGE = "background-color-orange";
    public static final String BGCOLOR_GREEN = "background-color-green";
    public static final String BGCOLOR_LIME = "background-color-lime";

    //button
    public static final String BTN_ACTION_IMPORTANT = "button-action-important";
    public static final String BTN_ACTION = "button-action";
    public static final String BTN_ERROR = "button-error";
    public static final String BTN_TOOLBAR = "button-toolbar";

    //color
    public static final String COLOR_LIME = "color-lime";
    public static final String COLOR_FUCHSIA = "color-fuchsia";
    public static final String COLOR_RED = "color-red";
    public static final String COLOR_ORANGE = "color-orange";
    public static final String COLOR_WHITE = "color-white";

    //dialog-layout
    public static final String DLG_LAYOUT = "dialog-layout";
    public static final String DLG_LAYOUT_BORDERLESS = "dialog-layout-borderless";

    //-fx-alignment
    public static final String FX_ALIGN_RIGHT = "-fx-alignment: RIGHT";
    /**
     * These are full property-value declarations, suited to inline style strings rather than style
     * class lists.
     */
    public static final String FX_ALIGN_CENTER_RIGHT = "-fx-alignment: CENTER-RIGHT";
    public static final String FX_ALIGN_TOP_RIGHT = "-fx-alignment: TOP-RIGHT";

    //-fx-text-fill
    public static final String FX_TEXT_FILL_RED = "-fx-text-fill: red";
}
