/*
 * Stand-in for Google Play services' DataMapItem (play-services-wearable): a data item read as a DataMap.
 */
package com.google.android.gms.wearable;

public class DataMapItem {
    private final DataMap mDataMap = new DataMap();

    private DataMapItem(DataMap dataMap) {
        mDataMap.putAll(dataMap);
    }

    /**
     * Throws for any DataItem but LocalDataItem, unlike the library.
     */
    public static DataMapItem fromDataItem(DataItem dataItem) {
        return new DataMapItem(((LocalDataItem) dataItem).mDataMap);
    }

    public DataMap getDataMap() {
        return mDataMap;
    }
}
