/*
 * Callback Alerts runs after the user accepts a prompt with Ok.
 */
package pi.client.handler;

public interface CloseHandler {
    void onClose();
}
