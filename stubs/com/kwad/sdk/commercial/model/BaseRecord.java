// Stand-in for the Kuaishou ad SDK (com.kwad.sdk), which is not served here:
// the base of a stats record.
package com.kwad.sdk.commercial.model;

public class BaseRecord {
}
