// Stand-in for Meta Audience Network (not served on Maven Central): ads never load.
package com.facebook.ads;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

/** A banner view that stays empty. */
public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }

    /** The SDK's accessor: the view's own configuration change, for its AdViewParentApi. */
    public static void access$001(AdView view, Configuration configuration) {
        view.onConfigurationChanged(configuration);
    }
}
