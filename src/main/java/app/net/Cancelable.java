/*
 * Cancellation handle whose state can be queried after cancel.
 */
package app.net;

public interface Cancelable {
    void cancel();

    boolean isCanceled();
}
