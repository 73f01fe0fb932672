// Stand-in for the Kuaishou commercial logger (com.kwai.adclient), which is not served here:
// checks a part of an event before it is sent: whether it is present.
package com.kwai.adclient.kscommerciallogger;

final class EventValidator {
    private EventValidator() {
    }

    static boolean validate(Object part) {
        return part != null;
    }
}
