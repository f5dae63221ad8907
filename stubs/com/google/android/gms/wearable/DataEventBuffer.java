/*
 * Stand-in for Google Play services' DataEventBuffer (play-services-wearable): the events a listener is told of.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.AbstractDataBuffer;

import java.util.List;

public class DataEventBuffer extends AbstractDataBuffer<DataEvent> implements Result {

    DataEventBuffer(List<DataEvent> events) {
        super(events);
    }

    @Override
    public Status getStatus() {
        return Status.RESULT_SUCCESS;
    }
}
