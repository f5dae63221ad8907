/*
 * Stand-in for Google Play services' ConnectionResult (play-services-basement): the outcome of a failed connection.
 * Play services' client libraries only link to the Play services app, which no machine here has.
 */
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SERVICE_MISSING = 1;

    private final int mStatusCode;

    public ConnectionResult(int statusCode) {
        mStatusCode = statusCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode="
                + (mStatusCode == SERVICE_MISSING ? "SERVICE_MISSING" : String.valueOf(mStatusCode)) + "}";
    }
}
