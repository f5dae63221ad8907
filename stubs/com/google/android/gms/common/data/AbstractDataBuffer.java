/*
 * Stand-in for Google Play services' AbstractDataBuffer (play-services-base): the items of one result, to iterate
 * and then release.
 */
package com.google.android.gms.common.data;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractDataBuffer<T> implements Iterable<T>, Closeable {
    private final List<T> mItems;

    protected AbstractDataBuffer(List<T> items) {
        mItems = new ArrayList<>(items);
    }

    public int getCount() {
        return mItems.size();
    }

    public T get(int position) {
        return mItems.get(position);
    }

    @Override
    public Iterator<T> iterator() {
        return mItems.iterator();
    }

    public void release() {
        mItems.clear();
    }

    @Override
    public final void close() {
        release();
    }
}
