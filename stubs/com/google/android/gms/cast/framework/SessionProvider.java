// Stand-in for the Play services cast framework (not served on Maven Central): holds the options the app hands in.
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
