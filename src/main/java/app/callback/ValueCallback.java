/*
 * Single-method consumer of a T value, usable as a lambda target.
 */
package app.callback;

public interface ValueCallback<T> {
    void accept(T value);
}
