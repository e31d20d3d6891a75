/*
 * Holds an Android context and a player session reference that starts null and may be assigned
 * later.
 */
package F5;

import android.content.Context;

import E3.PlayerSession;

public final class ContextHolder {
    public final Context context;
    public PlayerSession sessionHandle;

    public ContextHolder(Context context) {
        this.context = context;
        this.sessionHandle = null;
    }
}
