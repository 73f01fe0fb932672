package com.talberix.ipgeo;

/**
 * Appends the message to the builder and passes the whole text
 * to {@link IPGeo#printError}.
 */
public final class ErrorReporter {
    /**
     * The builder keeps what was appended, so each report carries all text so far.
     */
    public static void appendAndReport(StringBuilder rb, String msg, IPGeo geo){
        rb.append(msg);
        geo.printError(rb.toString());
    }

}
