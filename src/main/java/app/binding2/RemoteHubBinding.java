/*
 * Builds the remote screen's binding in two stages: inflate creates the activity_remote tree with
 * no parent and hands it to bind. bind fetches nine views by id one after another and calls the
 * constructor only after the last one succeeds. A single local records the id being fetched, so
 * the first lookup that comes back null sets the message of the NullPointerException thrown in
 * place of a binding. getRoot returns the root passed to bind, cast to ConstraintLayout.
 */
package app.binding2;

import ac.universal.tv.remote.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.a_2;
import androidx.viewpager2.widget.ViewPager2;

import me.ibrahimsn.lib.SmoothBottomBar;

/**
 * Holds the views of activity_remote for RemoteActivity and ActivityCallbackDispatcher. The
 * constructor stores what it is given without checks; inflate and bind throw rather than return a
 * partial binding.
 *
 * <p>premiumButton and subscribeButton are one view read under two names: both are hidden for
 * subscribers and on page 3.
 */
public final class RemoteHubBinding {
    public final ConstraintLayout root;
    public final SmoothBottomBar bottomBar;
    public final ImageButton backButton;
    public final ImageButton statusButton;
    public final ImageButton actionButton;
    public final TextView deviceNameText;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageButton premiumButton;
    public final ImageButton subscribeButton;
    public final ViewPager2 viewPager;

    public RemoteHubBinding(ConstraintLayout root, SmoothBottomBar bottomBar, ImageButton backButton,
            ImageButton statusButton, ImageButton actionButton, TextView deviceNameText, TextView titleView,
            TextView subtitleView, ImageButton premiumButton, ViewPager2 viewPager) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.backButton = backButton;
        this.statusButton = statusButton;
        this.actionButton = actionButton;
        this.deviceNameText = deviceNameText;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.premiumButton = premiumButton;
        // The constructor has no separate parameter for subscribeButton, so it can never hold a
        // view other than premiumButton; a visibility change made through either name acts on the
        // same object.
        this.subscribeButton = premiumButton;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return this.root;
    }

    public static RemoteHubBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns the layout's own root. Any failure to find
        // a view comes from bind, not from here.
        return bind(layoutInflater.inflate(R.layout.activity_remote, null, false));
    }

    /** Looks the views up in an inflated activity_remote; the root must be a ConstraintLayout. */
    public static RemoteHubBinding bind(View rootView) {
        // missingId is updated just before each lookup. For example, if bottomBar and back_button
        // are found but connectionButton is not, the chain falls through with missingId equal to
        // R.id.connectionButton, and the exception names that id.
        int missingId = R.id.bottomBar;
        // Each result is cast before its null check. A null casts without error, while a view of
        // another class throws ClassCastException rather than the NullPointerException below.
        SmoothBottomBar bottomBar = (SmoothBottomBar) a_2.s(rootView, R.id.bottomBar);
        if (bottomBar != null) {
            missingId = R.id.back_button;
            ImageButton backButton = (ImageButton) a_2.s(rootView, R.id.back_button);
            if (backButton != null) {
                missingId = R.id.connectionButton;
                ImageButton statusButton = (ImageButton) a_2.s(rootView, R.id.connectionButton);
                if (statusButton != null) {
                    missingId = R.id.remoteDisconnectButton;
                    ImageButton actionButton = (ImageButton) a_2.s(rootView, R.id.remoteDisconnectButton);
                    if (actionButton != null) {
                        missingId = R.id.remoteDeviceBrandText;
                        TextView deviceNameText = (TextView) a_2.s(rootView, R.id.remoteDeviceBrandText);
                        if (deviceNameText != null) {
                            missingId = R.id.remoteDeviceStatusTextView;
                            TextView titleView = (TextView) a_2.s(rootView, R.id.remoteDeviceStatusTextView);
                            if (titleView != null) {
                                missingId = R.id.remoteSubtitleText;
                                TextView subtitleView = (TextView) a_2.s(rootView, R.id.remoteSubtitleText);
                                if (subtitleView != null) {
                                    missingId = R.id.remotePremiumButton;
                                    ImageButton premiumButton = (ImageButton) a_2.s(rootView, R.id.remotePremiumButton);
                                    if (premiumButton != null) {
                                        missingId = R.id.remote_view_pager;
                                        ViewPager2 viewPager = (ViewPager2) a_2.s(rootView, R.id.remote_view_pager);
                                        if (viewPager != null) {
                                            // Reached only when all nine lookups returned
                                            // non-null. The root cast fails with
                                            // ClassCastException if rootView is not a
                                            // ConstraintLayout.
                                            return new RemoteHubBinding((ConstraintLayout) rootView, bottomBar,
                                                    backButton, statusButton, actionButton, deviceNameText,
                                                    titleView, subtitleView, premiumButton, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its full "package:type/entry" name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }
}
