// Stand-in for the Kuaishou commercial logger (com.kwai.adclient), which is not served here:
// the logger's settings.
package com.kwai.adclient.kscommerciallogger.api;

public class LogConfig {
}
