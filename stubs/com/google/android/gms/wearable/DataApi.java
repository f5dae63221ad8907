/*
 * Stand-in for Google Play services' DataApi (play-services-wearable): the calls on the Wearable data layer.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

/**
 * Declares fewer calls than Play services' DataApi: only writing and reading data items, and
 * adding or removing listeners.
 */
public interface DataApi {

    PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request);

    PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client, Uri uri);

    PendingResult<Status> addListener(GoogleApiClient client, DataListener listener);

    PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener);

    interface DataItemResult extends Result {
        DataItem getDataItem();
    }

    interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }
}
