// Stand-in for the Kuaishou commercial logger (com.kwai.adclient), which is not served here:
// where logged events go.
package com.kwai.adclient.kscommerciallogger.api;

public interface LogReporter {
    void report(String tag, String msg);
}
