/*
 * Mutable record of one download: its name, source URL, target path, progress counters and four
 * independent status flags. Every field changes only through plain setters, so any combination of
 * flags is possible and no setter checks one value against another.
 */
package app.transfer;

import androidx.annotation.NonNull;

public class DownloadTask {
    private String name;
    private String url;
    private String path;

    /**
     * Both start at 0 until set; a ratio of downloaded to size, such as 512 of 2048, gives 25%
     * progress.
     */
    private long downloaded;
    private long size;
    private boolean running;
    private boolean failed;
    private boolean paused;
    private boolean finished;

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    /**
     * Callers must call setUrl before this, since url starts null.
     */
    @NonNull
    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFailed(boolean failed) {
        this.failed = failed;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
