/*
 * Updates the casting search screen from the activity's current devices list, with the step chosen
 * by kind. Kinds 0 and 1 call showScanning, set the panel flags to (true, false, false), and push
 * the list's size and contents to the count and the adapter. Kind 1 also makes the action text
 * clickable again, undoing the lock that CastingClickListener kind 1 sets. Any other kind only
 * picks the panel flags from whether the list is empty.
 */
package ac.universal.tv.remote.connections.activity;

import adapters.DeviceListAdapter2;

import android.widget.TextView;

public final class CastingRefreshRunnable implements Runnable {
    // Selects which refresh step this shared runnable performs.
    public final int kind;
    public final SearchActivityCasting casting;

    public CastingRefreshRunnable(SearchActivityCasting searchActivityCasting, int i) {
        this.kind = i;
        this.casting = searchActivityCasting;
    }

    @Override
    public final void run() {
        SearchActivityCasting searchActivityCasting = this.casting;
        switch (kind) {
            case 0:
                int i = SearchActivityCasting.TAG_ID;
                searchActivityCasting.showScanning();
                searchActivityCasting.setPanelVisibility(true, false, false);
                searchActivityCasting.setDeviceCount(searchActivityCasting.devices.size());
                DeviceListAdapter2 deviceListAdapter2 = searchActivityCasting.deviceAdapter;
                // A null adapter is skipped, so only the count and the empty state are updated.
                if (deviceListAdapter2 != null) deviceListAdapter2.setDevices(searchActivityCasting.devices);
                searchActivityCasting.updateEmptyState();
                return;
            case 1:
                int i2 = SearchActivityCasting.TAG_ID;
                ((TextView) searchActivityCasting.getBinding().panel.actionText).setClickable(true);
                searchActivityCasting.showScanning();
                searchActivityCasting.setPanelVisibility(true, false, false);
                searchActivityCasting.setDeviceCount(searchActivityCasting.devices.size());
                DeviceListAdapter2 deviceListAdapter22 = searchActivityCasting.deviceAdapter;
                if (deviceListAdapter22 != null) deviceListAdapter22.setDevices(searchActivityCasting.devices);
                searchActivityCasting.updateEmptyState();
                return;
            default:
                // An empty list, such as zero devices right after a refresh, gives (false, true,
                // false), and one or more devices give (true, false, false).
                if (searchActivityCasting.devices.isEmpty()) {
                    searchActivityCasting.setPanelVisibility(false, true, false);
                    return;
                } else {
                    searchActivityCasting.setPanelVisibility(true, false, false);
                    return;
                }
        }
    }
}
