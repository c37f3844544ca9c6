/*
 * Stand-in for the ad SDK's ad size (an interstitial fills the screen); no ad service is rebuilt.
 */
package com.google.android.gms.internal;

public final class ab {
}
