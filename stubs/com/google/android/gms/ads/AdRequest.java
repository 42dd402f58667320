/*
 * This stub's builder takes no targeting options, unlike the real SDK's.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK's request, which is not served here: it carries nothing, since the
 * stand-in AdView fetches no ad.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
