/*
 * Process-wide holder of network tuning values, created lazily as a singleton and changed through
 * chained setters that return the same instance. Getters return each value exactly as it was last
 * set, with no validation, so zero or negative values pass through unchanged.
 */
package app.settings;

public class NetworkConfig {
    private static NetworkConfig instance;

    /**
     * These defaults apply until a setter replaces them; for example, getMaxRetries returns 3 on a
     * fresh instance.
     */
    private int socketTimeout = 20000;
    private int connectTimeout = 10000;
    private int writeTimeout = 5000;
    private int maxRetries = 3;
    private int retryDelay = 1000;
    private int maxConcurrent = 3;
    private int pollInterval = 1000;
    private int maxRedirects = 5;

    private NetworkConfig() {
    }

    public static NetworkConfig getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (NetworkConfig.class) {
                if (instance == null) {
                    instance = new NetworkConfig();
                }
            }
        }
        return instance;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getRetryDelay() {
        return retryDelay;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getMaxRedirects() {
        return maxRedirects;
    }

    public int getMaxConcurrent() {
        return maxConcurrent;
    }

    public int getPollInterval() {
        return pollInterval;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getSocketTimeout() {
        return socketTimeout;
    }

    /**
     * Each setter returns this so calls chain, as in
     * getInstance().setMaxRetries(5).setRetryDelay(2000); values are stored as given, with no
     * range checks.
     */
    public NetworkConfig setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public NetworkConfig setRetryDelay(int retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    public NetworkConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public NetworkConfig setMaxRedirects(int maxRedirects) {
        this.maxRedirects = maxRedirects;
        return this;
    }

    public NetworkConfig setMaxConcurrent(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
        return this;
    }

    public NetworkConfig setPollInterval(int pollInterval) {
        this.pollInterval = pollInterval;
        return this;
    }

    public NetworkConfig setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public NetworkConfig setSocketTimeout(int socketTimeout) {
        this.socketTimeout = socketTimeout;
        return this;
    }
}
