/*
 * Stand-in for Google Play services' Wearable (play-services-wearable). The served client only links to the Play
 * services app, which no machine here has; DataApi here is the device's own data layer, kept in process.
 */
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public class Wearable {

    public static final Api<WearableOptions> API = new Api<>();
    public static final DataApi DataApi = new DeviceDataLayer();

    public static final class WearableOptions {
    }
}
