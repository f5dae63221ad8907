/*
 * Stand-in for Google Play services' PutDataRequest (play-services-wearable): what putDataItem writes, at a
 * wear: URI.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {

    public static final String WEAR_URI_SCHEME = "wear";

    final Uri mUri;
    final DataMap mDataMap = new DataMap();

    PutDataRequest(String path, DataMap dataMap) {
        mUri = new Uri.Builder().scheme(WEAR_URI_SCHEME).path(path).build();
        mDataMap.putAll(dataMap);
    }
}
