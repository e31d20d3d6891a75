// Stand-in for Meta Audience Network (not served on Maven Central): ads never load.
package com.facebook.ads.internal.api;

public interface AdComponentViewApi {
}
