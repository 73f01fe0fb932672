// Stand-in for the Pangle download library (com.ss.android.download.api), which is not served here:
// the DownloadEventConfig type of an ad download.
package com.ss.android.download.api.download;

public interface DownloadEventConfig {
}
