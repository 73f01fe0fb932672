// Stand-in for the Pangle download library (com.ss.android.download.api), which is not served here:
// the DownloadModel type of an ad download.
package com.ss.android.download.api.download;

public interface DownloadModel {
}
