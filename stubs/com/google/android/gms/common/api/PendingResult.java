/*
 * Stand-in for Google Play services' PendingResult (play-services-base): a result that its callback receives
 * later, through the main looper.
 */
package com.google.android.gms.common.api;

public abstract class PendingResult<R extends Result> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
