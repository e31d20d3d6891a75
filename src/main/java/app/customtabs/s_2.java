package app.customtabs;

import android.content.ComponentName;

/**
 * A Custom Tabs session: the service, the callback it reports to and the service's component.
 */
public final class s_2 {
    public final P.h_2 service;
    public final P.b_2 callback;
    public final ComponentName component;

    public s_2(P.h_2 service, P.b_2 callback, ComponentName component) {
        this.service = service;
        this.callback = callback;
        this.component = component;
    }
}
