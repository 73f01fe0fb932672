/*
 * Checked state whose setter returns T, so calls can be chained.
 */
package app.callback;

public interface Checkable<T> {
    boolean isChecked();

    T setChecked(boolean checked);
}
