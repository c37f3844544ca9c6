/*
 * Stand-in for the ad SDK's request parcel: the request as it goes to the ad manager.
 */
package com.google.android.gms.internal;

import android.content.Context;

import unnamed.AdRequest;

public final class z {
    public final Context context;
    public final AdRequest request;

    public z(Context context, AdRequest request) {
        this.context = context;
        this.request = request;
    }
}
