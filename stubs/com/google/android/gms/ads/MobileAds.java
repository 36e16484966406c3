/*
 * Stand-in for Google Mobile Ads (not served by any registry here): records the application id.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static String applicationId;

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }
}
