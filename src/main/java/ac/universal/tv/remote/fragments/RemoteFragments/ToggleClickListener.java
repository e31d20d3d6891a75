/*
 * Click listener that toggles a two-state control on one of three remote fragments. Each branch
 * reads the fragment's own boolean, flips it, and passes the new value to that fragment's setter,
 * so the flag and the view state stay in step as long as nothing else changes one without the
 * other.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Type selects the fragment: 0 is SonyRemoteFragment, 1 is PanasonicRemoteFragment, anything
 * else is HiSenseRemoteFragment. A holder of any other class fails the cast with
 * ClassCastException on click.
 */
public final class ToggleClickListener implements View.OnClickListener {
    public final int type;
    public final Fragment holder;

    public ToggleClickListener(int i, Fragment fragment) {
        this.type = i;
        this.holder = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        switch (this.type) {
            case 0:
                SonyRemoteFragment remoteControlFragment = (SonyRemoteFragment) this.holder;
                // Example: adEnabled false on entry becomes true and setDpadVisible(true) is
                // called; a second click sets both back to false.
                if (remoteControlFragment.adEnabled) {
                    remoteControlFragment.adEnabled = false;
                    remoteControlFragment.setDpadVisible(false);
                    return;
                } else {
                    remoteControlFragment.adEnabled = true;
                    remoteControlFragment.setDpadVisible(true);
                    return;
                }
            case 1:
                PanasonicRemoteFragment remoteControlFragment2 = (PanasonicRemoteFragment) this.holder;

                // Same flip-then-apply pattern, with toggled as the flag and setControlsVisible as
                // the setter.
                if (remoteControlFragment2.toggled) {
                    remoteControlFragment2.toggled = false;
                    remoteControlFragment2.setControlsVisible(false);
                    return;
                } else {
                    remoteControlFragment2.toggled = true;
                    remoteControlFragment2.setControlsVisible(true);
                    return;
                }
            default:
                HiSenseRemoteFragment hiSenseRemoteFragment = (HiSenseRemoteFragment) this.holder;
                // Here the flag is panelShown and the setter is setSwipeMode; the field is written
                // before the setter runs, so a setter that reads the field sees the new state.
                if (hiSenseRemoteFragment.panelShown) {
                    hiSenseRemoteFragment.panelShown = false;
                    hiSenseRemoteFragment.setSwipeMode(false);
                    return;
                } else {
                    hiSenseRemoteFragment.panelShown = true;
                    hiSenseRemoteFragment.setSwipeMode(true);
                    return;
                }
        }
    }
}
