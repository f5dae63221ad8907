/*
 * Stand-in for a data item that the Play services app keeps on the device: its URI and a copy of its DataMap.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

final class LocalDataItem implements DataItem {
    private final Uri mUri;
    final DataMap mDataMap = new DataMap();

    LocalDataItem(Uri uri, DataMap dataMap) {
        mUri = uri;
        mDataMap.putAll(dataMap);
    }

    @Override
    public Uri getUri() {
        return mUri;
    }
}
