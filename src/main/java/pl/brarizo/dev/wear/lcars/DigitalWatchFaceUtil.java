/*
 * Keeps the watch face's settings as a single Wearable data item at a fixed path.
 * fetchConfigDataMap queries that path asynchronously and always hands its callback a non-null
 * map, which is empty when nothing is stored or the query failed. overwriteKeysInConfigDataMap
 * chains the two steps: it fetches, merges the new keys over the fetched map inside the callback,
 * and then calls putConfigDataItem with the whole merged map. The merge is needed because a put
 * replaces the entire item, so writing only the changed keys would drop every other setting.
 */
package pl.brarizo.dev.wear.lcars;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

/**
 * The watch face's settings are one data item at {@link #PATH_WITH_FEATURE} in the Wearable data
 * layer. These helpers read it, write it, and overwrite some of its keys.
 */
public final class DigitalWatchFaceUtil {

    /**
     * The path that WatchFace.onDataChanged reads the settings from.
     */
    public static final String PATH_WITH_FEATURE = "/watch_face_config/Digital";

    /**
     * The class holds only static helpers, so the private constructor keeps it from being
     * instantiated.
     */
    private DigitalWatchFaceUtil() {
    }

    /**
     * fetchConfigDataMap calls this exactly once per request, from its result callback, with a map
     * that is never null.
     */
    public interface FetchConfigDataMapCallback {
        void onConfigDataMapFetched(DataMap config);
    }

    /**
     * Calls back with the stored settings, or with an empty DataMap when none are stored yet.
     */
    public static void fetchConfigDataMap(GoogleApiClient client,
                                          final FetchConfigDataMapCallback callback) {
        // The URI has a scheme and a path but no host, so getDataItems matches items at this path
        // from any node.
        Uri uri = new Uri.Builder().scheme(PutDataRequest.WEAR_URI_SCHEME).path(PATH_WITH_FEATURE).build();
        Wearable.DataApi.getDataItems(client, uri).setResultCallback(new ResultCallback<DataItemBuffer>() {
            @Override
            public void onResult(DataItemBuffer dataItems) {
                // Starting from an empty map means a failed status or an empty result still
                // reaches the callback as a usable map rather than null.
                DataMap config = new DataMap();
                // Example: if nothing has been stored yet, getCount() is 0 and the callback gets
                // an empty map, which the caller can fill with defaults. When several items match,
                // only the first is read.
                if (dataItems.getStatus().isSuccess() && dataItems.getCount() > 0) {
                    config = DataMapItem.fromDataItem(dataItems.get(0)).getDataMap();
                }
                // The buffer is released before the callback runs, so a callback that throws
                // cannot leave it unreleased.
                dataItems.release();
                callback.onConfigDataMapFetched(config);
            }
        });
    }

    /**
     * Puts the given keys over the stored settings and writes them back, so the other keys stay.
     */
    public static void overwriteKeysInConfigDataMap(final GoogleApiClient client,
                                                    final DataMap configKeysToOverwrite) {
        fetchConfigDataMap(client, new FetchConfigDataMapCallback() {
            @Override
            public void onConfigDataMapFetched(DataMap currentConfig) {
                // putAll replaces keys of the same name and keeps the rest. For example, stored
                // {DATE_FORMAT=0, INDICATOR=1} merged with {INDICATOR=2} gives {DATE_FORMAT=0,
                // INDICATOR=2}.
                currentConfig.putAll(configKeysToOverwrite);
                putConfigDataItem(client, currentConfig);
            }
        });
    }

    /**
     * Writes the map as the settings item.
     */
    public static void putConfigDataItem(GoogleApiClient client, DataMap newConfig) {
        // Every request targets the same fixed path, and putting it replaces the whole item, which
        // is why partial updates go through the merge above.
        PutDataMapRequest putDataMapRequest = PutDataMapRequest.create(PATH_WITH_FEATURE);
        putDataMapRequest.getDataMap().putAll(newConfig);
        // The returned pending result is not awaited, so the write finishes asynchronously after
        // this method returns.
        Wearable.DataApi.putDataItem(client, putDataMapRequest.asPutDataRequest());
    }
}
