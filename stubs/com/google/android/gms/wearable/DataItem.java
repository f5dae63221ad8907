/*
 * Stand-in for Google Play services' DataItem (play-services-wearable): an item of the data layer, by its URI.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

public interface DataItem {
    Uri getUri();
}
