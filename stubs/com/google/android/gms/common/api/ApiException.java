// Stand-in for Google Play services' ApiException: the failure of a Google API call, here a
// cancelled or failed sign-in.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /**
     * Takes a message here, where the SDK's takes a Status and offers getStatusCode.
     */
    public ApiException(String message) {
        super(message);
    }
}
