/*
 * Runs one of several actions for the casting search screen, chosen by the kind fixed at
 * construction, by reading and changing the state of the SearchActivityCasting it holds. Kind 0
 * starts a five-second animator that counts from 0 to 100 and sets the panel flags. Kind 1
 * restarts device discovery behind a one-second animator. Kinds 2, 3 and 6 close the activity,
 * kinds 4 and 5 open IRBrandActivity, and kind 7 or any other value opens TutorialInitialActivity.
 * Each animator gets a CastingAnimatorListener built with the same kind number as this listener.
 */
package ac.universal.tv.remote.connections.activity;

import ac.universal.tv.remote.activity.irremote.IRBrandActivity;
import ac.universal.tv.remote.activity.tutorial.TutorialInitialActivity;

import adapters.DeviceListAdapter2;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.connectsdk.discovery.DiscoveryManager;

public final class CastingClickListener implements View.OnClickListener {
    // Selects which click action this shared listener performs.
    public final int kind;
    /**
     * The activity whose fields and methods every case reads and changes; apart from kind, the
     * listener keeps no state of its own.
     */
    public final SearchActivityCasting casting;

    public CastingClickListener(SearchActivityCasting searchActivityCasting, int i) {
        this.kind = i;
        this.casting = searchActivityCasting;
    }

    @Override
    public final void onClick(View view) {
        SearchActivityCasting searchActivityCasting = this.casting;
        switch (kind) {
            case 0:
                int i = SearchActivityCasting.TAG_ID;
                // Replaces the activity's progressAnimator with a new animator, so the field then
                // refers to this newest animation.
                searchActivityCasting.progressAnimator = ValueAnimator.ofInt(0, 100);
                ValueAnimator valueAnimator = searchActivityCasting.progressAnimator;
                // The field is read again before each call, so each step acts on whatever
                // progressAnimator holds at that moment.
                if (valueAnimator != null) valueAnimator.setDuration(5000L);
                ValueAnimator valueAnimator2 = searchActivityCasting.progressAnimator;
                if (valueAnimator2 != null) valueAnimator2.addListener(new CastingAnimatorListener(searchActivityCasting, 0));
                ValueAnimator valueAnimator3 = searchActivityCasting.progressAnimator;
                if (valueAnimator3 != null) valueAnimator3.start();
                // Only the third flag is true here, the opposite of the (true, false, false) and
                // (false, true, false) calls made by CastingRefreshRunnable.
                searchActivityCasting.setPanelVisibility(false, false, true);
                return;
            case 1:
                int i2 = SearchActivityCasting.TAG_ID;
                ((TextView) searchActivityCasting.getBinding().panel.actionText).setClickable(false);
                searchActivityCasting.progressAnimator = ValueAnimator.ofInt(0, 100);
                ValueAnimator valueAnimator4 = searchActivityCasting.progressAnimator;
                if (valueAnimator4 != null) valueAnimator4.setDuration(1000L);
                ValueAnimator valueAnimator5 = searchActivityCasting.progressAnimator;
                if (valueAnimator5 != null) valueAnimator5.addListener(new CastingAnimatorListener(searchActivityCasting, 1));
                ValueAnimator valueAnimator6 = searchActivityCasting.progressAnimator;
                if (valueAnimator6 != null) valueAnimator6.start();
                // The list is emptied before the count, the adapter and the empty state are
                // refreshed, so the screen shows zero devices through setDeviceCount(0) while
                // discovery restarts.
                searchActivityCasting.devices.clear();
                searchActivityCasting.setDeviceCount(searchActivityCasting.devices.size());
                DeviceListAdapter2 deviceListAdapter2 = searchActivityCasting.deviceAdapter;
                if (deviceListAdapter2 != null) deviceListAdapter2.setDevices(searchActivityCasting.devices);
                searchActivityCasting.updateEmptyState();
                searchActivityCasting.showScanning();
                // The activity stops listening to the DiscoveryManager singleton, and the
                // connected device is removed from its connectable device store before
                // startDiscovery runs again.
                DiscoveryManager.getInstance().removeListener(searchActivityCasting);
                DiscoveryManager.getInstance().getConnectableDeviceStore().removeDevice(searchActivityCasting.getConnectionManager().connectedDevice);
                searchActivityCasting.startDiscovery();
                return;
            case 2:
                int i3 = SearchActivityCasting.TAG_ID;
                searchActivityCasting.finish();
                return;
            case 3:
                int i4 = SearchActivityCasting.TAG_ID;
                searchActivityCasting.finish();
                return;
            case 4:
                int i5 = SearchActivityCasting.TAG_ID;
                searchActivityCasting.startActivity(new Intent(searchActivityCasting, IRBrandActivity.class));
                return;
            case 5:
                int i6 = SearchActivityCasting.TAG_ID;
                searchActivityCasting.startActivity(new Intent(searchActivityCasting, IRBrandActivity.class));
                return;
            case 6:
                int i7 = SearchActivityCasting.TAG_ID;
                searchActivityCasting.finish();
                return;
            case 7:
                int i8 = SearchActivityCasting.TAG_ID;
                searchActivityCasting.startActivity(new Intent(searchActivityCasting, TutorialInitialActivity.class));
                return;
            default:
                int i9 = SearchActivityCasting.TAG_ID;
                searchActivityCasting.startActivity(new Intent(searchActivityCasting, TutorialInitialActivity.class));
                return;
        }
    }
}
