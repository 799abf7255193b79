/*
 * Callback for a remove action; takes and returns nothing.
 */
package pi.client.handler;

public interface RemoveHandler {
    void onRemove();
}
