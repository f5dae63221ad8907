/*
 * Stand-in for Google Play services' DataItemBuffer (play-services-wearable): the data items a query found.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class DataItemBuffer extends AbstractDataBuffer<DataItem> implements Result {

    DataItemBuffer(List<DataItem> items) {
        super(items);
    }

    @Override
    public Status getStatus() {
        // Always success here; the library reports the query's status.
        return Status.RESULT_SUCCESS;
    }
}
