/*
 * Callback whose body may throw any checked Exception to callers.
 */
package pi.client.handler;

public interface TryHandler {
    void onTry() throws Exception;
}
