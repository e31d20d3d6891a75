/*
 * Shows a short toast chosen by a numeric code, meant to run on the main thread the way
 * DeviceConnectionManager.disconnect schedules it.
 */
package app.remote2;

import ac.universal.tv.remote.R;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {


    public final int code;

    public ToastRunnable(final int code) {
        this.code = code;
    }

    @Override
	public final void run() {
        // Codes 0 and 1 use localized strings, 3 uses fixed English text, and any other code shows
        // nothing. The context comes from DeviceConnectionManager's static field, so getInstance
        // must have been called first.
        if (code == 1) {
            Context context = DeviceConnectionManager.appContext;
            Toast.makeText(
                    context,
                    context.getString(R.string.pairing_failed),
                    Toast.LENGTH_SHORT)
                    .show();
        } else if (code == 0) {
            Context context = DeviceConnectionManager.appContext;
            Toast.makeText(
                    context,
                    context.getString(R.string.disconnected),
                    Toast.LENGTH_SHORT)
                    .show();
        } else if (code == 3) {
            Toast.makeText(DeviceConnectionManager.appContext, "Connection Time out", Toast.LENGTH_SHORT).show();
        }
    }
}
