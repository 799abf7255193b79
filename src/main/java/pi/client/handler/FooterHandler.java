/*
 * Callback that returns a String on value change, unlike ValueChangeHandler.
 */
package pi.client.handler;

public interface FooterHandler {
    String onValueChange();
}
