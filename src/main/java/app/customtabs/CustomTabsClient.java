/*
 * Finds a package whose Custom Tabs service can be used, and opens sessions on a service binding
 * that was already obtained. getCustomTabsPackage is static and needs only a Context. newSession
 * works on the service and component held by an instance, and wraps the caller's callback before
 * handing it to the service.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import app.customtabs.c_2;
import app.customtabs.s_2;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomTabsClient {
    /**
     * Binding used for new sessions; newSession casts it to P.e_2, so it must be of that type or
     * the cast throws ClassCastException.
     */
    public final P.h_2 service;
    public final ComponentName component;

    public CustomTabsClient(P.h_2 iCustomTabsService, ComponentName componentName) {
        this.service = iCustomTabsService;
        this.component = componentName;
    }

    // Returns the default browser's package if it offers a Custom Tabs service, else null.
    public static String getCustomTabsPackage(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Starts empty, so when no activity handles web links the loop below checks nothing and
        // null is returned.
        List<String> specialised = new ArrayList<>();

        // Resolving a bare http VIEW intent yields the activity that would open web links,
        // normally the default browser.
        ResolveInfo activityInfo = packageManager.resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);

        if (activityInfo != null) {
            String browserPackage = activityInfo.activityInfo.packageName;
            List<String> packages = new ArrayList<>(specialised.size() + 1);
            packages.add(browserPackage);
            specialised = packages;
        }

        // The loop tries each candidate in order; since the list holds at most one entry, only the
        // default browser's package is ever checked.
        Intent serviceIntent = new Intent("android.support.customtabs.action.CustomTabsService");

        for (String pkg : specialised) {
            serviceIntent.setPackage(pkg);
            if (packageManager.resolveService(serviceIntent, 0) != null) {
                return pkg;
            }
        }
        // From API 30 on, package visibility rules can hide other apps from these queries unless
        // they are declared, which is why the warning points to the manifest.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient",
                    "Unable to find any Custom Tabs packages, you may need to add a <queries> "
                            + "element to your manifest. See the docs for"
                            + " CustomTabsClient#getPackageName.");
        }
        return null;
    }

    public final s_2 newSession(final c_2 callback) {
        // The wrapper holds the callback and a main-looper Handler; the same wrapper object goes
        // to the service call and into the new session.
        TabsCallbackStub callbackWrapper = new TabsCallbackStub(callback);
        try {
            // A session is built only when this call returns true; false, or a RemoteException
            // from a lost binding, yields null.
            return ((P.e_2) service).Z(callbackWrapper)
                    ? new s_2(service, callbackWrapper, component)
                    : null;
        } catch (RemoteException e) {
            return null;
        }
    }
}
