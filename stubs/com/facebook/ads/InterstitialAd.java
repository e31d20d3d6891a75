// Stand-in for Meta Audience Network (not served on Maven Central): ads never load.
package com.facebook.ads;

/** Never loaded, so there is nothing to show. */
public final class InterstitialAd {
    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
