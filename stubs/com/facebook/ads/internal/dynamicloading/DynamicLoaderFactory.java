// Stand-in for Meta Audience Network (not served on Maven Central): ads never load.
package com.facebook.ads.internal.dynamicloading;

import android.content.Context;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.api.AdViewConstructorParams;
import com.facebook.ads.internal.api.MediaViewApi;

/** Loads no SDK: the media API it makes shows nothing. */
public final class DynamicLoaderFactory {
    private DynamicLoaderFactory() {
    }

    public static DynamicLoader makeLoader(Context context) {
        return () -> (AdViewConstructorParams params, MediaView view) -> { };
    }

    public interface DynamicLoader {
        MediaViewApi createMediaViewApi();
    }
}
