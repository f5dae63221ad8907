/*
 * Stand-in for Google Play services' DataMap (play-services-wearable): the keyed values of a data item.
 */
package com.google.android.gms.wearable;

import java.util.HashMap;
import java.util.Set;

public class DataMap {
    private final HashMap<String, Object> mValues = new HashMap<>();

    public boolean containsKey(String key) {
        return mValues.containsKey(key);
    }

    public Set<String> keySet() {
        return mValues.keySet();
    }

    public void putAll(DataMap dataMap) {
        mValues.putAll(dataMap.mValues);
    }

    public void putInt(String key, int value) {
        mValues.put(key, value);
    }

    /** 0 when the key is missing or holds no int. */
    public int getInt(String key) {
        Object value = mValues.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public String toString() {
        return mValues.toString();
    }
}
