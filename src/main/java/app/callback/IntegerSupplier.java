/*
 * Supplies a boxed Integer, so the type allows a null result.
 */
package app.callback;

public interface IntegerSupplier {
    Integer getValue();
}
