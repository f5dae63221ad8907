/*
 * Stand-in for the Wearable data layer that the Play services app keeps on a device, which no machine here has.
 * Data items are kept by path for the device (the application); putDataItem stores one and then tells every
 * added listener, the writer's own included, with a TYPE_CHANGED event through the main looper. Each new
 * application is a new device, so nothing carries over from one to the next.
 */
package com.google.android.gms.wearable;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class DeviceDataLayer implements DataApi {

    private static final Map<Context, Device> DEVICES = new WeakHashMap<>();

    private static final class Device {
        final Map<String, LocalDataItem> items = new HashMap<>();
        final List<DataListener> listeners = new ArrayList<>();
    }

    private static Device device(GoogleApiClient client) {
        return DEVICES.computeIfAbsent(client.getContext().getApplicationContext(), context -> new Device());
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static <R extends Result> PendingResult<R> delivered(R result) {
        return new PendingResult<R>() {
            @Override
            public void setResultCallback(ResultCallback<? super R> callback) {
                post(() -> callback.onResult(result));
            }
        };
    }

    @Override
    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        Device device = device(client);
        LocalDataItem item = new LocalDataItem(request.mUri, request.mDataMap);
        device.items.put(request.mUri.getPath(), item);
        DataEvent changed = new DataEvent() {
            @Override
            public int getType() {
                return TYPE_CHANGED;
            }

            @Override
            public DataItem getDataItem() {
                return item;
            }
        };
        // Every put notifies, even one that writes the same values again; the Play services data
        // layer calls onDataChanged only when the item's data changes.
        for (DataListener listener : new ArrayList<>(device.listeners)) {
            post(() -> listener.onDataChanged(new DataEventBuffer(Collections.singletonList(changed))));
        }
        return delivered(new DataItemResult() {
            @Override
            public DataItem getDataItem() {
                return item;
            }

            @Override
            public Status getStatus() {
                return Status.RESULT_SUCCESS;
            }
        });
    }

    @Override
    public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client, Uri uri) {
        LocalDataItem item = device(client).items.get(uri.getPath());
        List<DataItem> found = item == null ? Collections.emptyList() : Collections.singletonList(item);
        return delivered(new DataItemBuffer(found));
    }

    @Override
    public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
        device(client).listeners.add(listener);
        return delivered(Status.RESULT_SUCCESS);
    }

    @Override
    public PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener) {
        device(client).listeners.remove(listener);
        return delivered(Status.RESULT_SUCCESS);
    }
}
