/*
 * Receives per-file notifications when a file is added, removed or modified.
 */
package app.file;

import java.io.File;

public interface FileChangeListener {
    void onAdded(File file);

    void onRemoved(File file);

    void onModified(File file);
}
