/*
 * Stand-in for a data item that the Play services app keeps on the device: its URI and the DataMap that the
 * PutDataRequest holds, which nothing else changes.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

final class LocalDataItem implements DataItem {
    private final Uri mUri;
    final DataMap mDataMap;

    LocalDataItem(Uri uri, DataMap dataMap) {
        mUri = uri;
        mDataMap = dataMap;
    }

    @Override
    public Uri getUri() {
        return mUri;
    }
}
