/*
 * Reports download progress as the downloaded count, the total and a percentage.
 */
package app.net;

public interface TripleIntCallback {
    void onUpdate(int downloaded, int total, int percentage);
}
