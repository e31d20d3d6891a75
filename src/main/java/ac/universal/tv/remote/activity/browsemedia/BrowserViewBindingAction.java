/*
 * Runs one of four actions chosen by kind for the browser and YouTube screens. Kind 0 inflates and
 * checks the browser layout into a BrowserBinding. Kinds 1 and 2 open the remote screen and close
 * the activities sharing this one's affinity. Any other kind inflates and checks the YouTube
 * layout into an ActivityYoutubeBinding. The host is cast to BrowserActivity or YouTubeActivity
 * according to kind, so a host of the other type throws ClassCastException. Both binding branches
 * look up required views in a fixed order, and the first missing view aborts with a
 * NullPointerException that names it.
 */
package ac.universal.tv.remote.activity.browsemedia;

import ac.universal.tv.remote.decoration.corners.DynamicRippleImageButton;
import ac.universal.tv.remote.searchView.SearchView;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.datastore.preferences.a_2;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.BrowserBinding;
import databinding.ActivityYoutubeBinding;

import functions.ActionFunction;

import im.delight.android.webview.AdvancedWebView;

import kotlin.Unit;

import app.ui.remote.BaseRemoteActivity;

public final class BrowserViewBindingAction implements ActionFunction {
    /**
     * Fixed at construction and used only to pick the branch in invoke.
     */
    public final int kind;
    /**
     * Typed as the shared base so one class can serve both screens; each branch casts it to the
     * concrete activity it needs.
     */
    public final BaseRemoteActivity host;

    public BrowserViewBindingAction(BaseRemoteActivity baseRemoteActivity, int i) {
        this.kind = i;
        this.host = baseRemoteActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The host must be a BrowserActivity here. The layout is inflated without a
                    // parent, so nothing is attached to the window yet.
                    View view = ((BrowserActivity) this.host).getLayoutInflater().inflate(2131558433, null, false);
                    // Holds the id of the first required view that turns out to be missing.
                    int missingId;
                    // Breaking out of this labelled block skips the return and lands on the
                    // exception code. Each step sets missingId just before its lookup, so the
                    // reported id always belongs to the lookup that failed.
                    lookup:
                    {
                        missingId = 2131361932;
                        // Lookups run in ascending id order. Changing that order changes which
                        // view is reported when several are missing, but not whether the binding
                        // is built.
                        ImageView firstImage = (ImageView) a_2.s(view, missingId);
                        if (firstImage == null) {
                            break lookup;
                        }
                        missingId = 2131361933;
                        TextView firstText = (TextView) a_2.s(view, missingId);
                        if (firstText == null) {
                            break lookup;
                        }
                        missingId = 2131361946;
                        // Each found view is held in a local of its expected type. The cast throws
                        // ClassCastException if the id resolves to a view of another class.
                        DynamicRippleImageButton firstButton = (DynamicRippleImageButton) a_2.s(view, missingId);
                        if (firstButton == null) {
                            break lookup;
                        }
                        missingId = 2131361947;
                        ImageView secondImage = (ImageView) a_2.s(view, missingId);
                        if (secondImage == null) {
                            break lookup;
                        }
                        missingId = 2131362049;
                        DynamicRippleImageButton secondButton = (DynamicRippleImageButton) a_2.s(view, missingId);
                        if (secondButton == null) {
                            break lookup;
                        }
                        missingId = 2131362093;
                        // Some views, such as this one, are only checked for presence and never
                        // stored in a local.
                        if ((LinearLayout) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        missingId = 2131362096;
                        if ((ConstraintLayout) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        missingId = 2131362154;
                        // The search view uses the app's own SearchView type, so a platform search
                        // widget at this id would fail the cast.
                        SearchView searchView = (SearchView) a_2.s(view, missingId);
                        if (searchView == null) {
                            break lookup;
                        }
                        missingId = 2131362255;
                        ImageView thirdImage = (ImageView) a_2.s(view, missingId);
                        if (thirdImage == null) {
                            break lookup;
                        }
                        missingId = 2131362272;
                        ConstraintLayout contentLayout = (ConstraintLayout) a_2.s(view, missingId);
                        if (contentLayout == null) {
                            break lookup;
                        }
                        missingId = 2131362273;
                        // The grid view and, further on, the recycler view are both required; a
                        // layout missing either one cannot produce a binding.
                        GridView gridView = (GridView) a_2.s(view, missingId);
                        if (gridView == null) {
                            break lookup;
                        }
                        missingId = 2131362289;
                        ImageView fourthImage = (ImageView) a_2.s(view, missingId);
                        if (fourthImage == null) {
                            break lookup;
                        }
                        missingId = 2131362290;
                        RecyclerView recyclerView = (RecyclerView) a_2.s(view, missingId);
                        if (recyclerView == null) {
                            break lookup;
                        }
                        missingId = 2131362291;
                        TextView secondText = (TextView) a_2.s(view, missingId);
                        if (secondText == null) {
                            break lookup;
                        }
                        missingId = 2131362294;
                        ImageView fifthImage = (ImageView) a_2.s(view, missingId);
                        if (fifthImage == null) {
                            break lookup;
                        }
                        missingId = 2131362322;
                        ImageView sixthImage = (ImageView) a_2.s(view, missingId);
                        if (sixthImage == null) {
                            break lookup;
                        }
                        missingId = 2131362323;
                        TextView thirdText = (TextView) a_2.s(view, missingId);
                        if (thirdText == null) {
                            break lookup;
                        }
                        missingId = 2131362430;
                        ImageView seventhImage = (ImageView) a_2.s(view, missingId);
                        if (seventhImage == null) {
                            break lookup;
                        }
                        missingId = 2131362663;
                        // The progress bar found here is the one the item click listener later
                        // makes visible through the binding.
                        ProgressBar progressBar = (ProgressBar) a_2.s(view, missingId);
                        if (progressBar == null) {
                            break lookup;
                        }
                        missingId = 2131362689;
                        ImageView eighthImage = (ImageView) a_2.s(view, missingId);
                        if (eighthImage == null) {
                            break lookup;
                        }
                        missingId = 2131362889;
                        if ((LinearLayout) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        missingId = 2131362943;
                        ImageView ninthImage = (ImageView) a_2.s(view, missingId);
                        if (ninthImage == null) {
                            break lookup;
                        }
                        missingId = 2131362944;
                        TextView fourthText = (TextView) a_2.s(view, missingId);
                        if (fourthText == null) {
                            break lookup;
                        }
                        missingId = 2131362966;
                        // The web view is the last of the 24 lookups, so passing this check means
                        // every required view exists.
                        AdvancedWebView webView = (AdvancedWebView) a_2.s(view, missingId);
                        if (webView == null) {
                            break lookup;
                        }
                        // The arguments must follow the BrowserBinding constructor order. The root
                        // is cast from the inflated view, and a root of another type throws
                        // ClassCastException.
                        // Every view the binding holds was found above.
                        return new BrowserBinding(view);
                    }
                    // Only a failed lookup reaches here. The message carries the full name from
                    // getResourceName, which itself throws if the resources do not know the id.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            // Kinds 1 and 2 behave the same: start the remote screen, then finish this activity
            // and those below it in the task that share its affinity.
            case 1:
                {
                    BrowserActivity browserActivity = (BrowserActivity) this.host;
                    browserActivity.startActivity(browserActivity.buildRemoteIntent());
                    // The new screen is started before finishAffinity, so the user lands on it
                    // once the closing activities are gone.
                    browserActivity.finishAffinity();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    BrowserActivity browserActivity = (BrowserActivity) this.host;
                    browserActivity.startActivity(browserActivity.buildRemoteIntent());
                    browserActivity.finishAffinity();
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind other than 0, 1 or 2, negative included, casts the host to
                    // YouTubeActivity and builds the YouTube layout's binding.
                    View view = ((YouTubeActivity) this.host).getLayoutInflater().inflate(2131558459, null, false);
                    // Holds the id of the first required view that turns out to be missing.
                    int missingId;
                    // This uses the same labelled-block pattern as kind 0, over 13 lookups in
                    // ascending id order.
                    lookup:
                    {
                        missingId = 2131361946;
                        // Several ids checked here also appear in the browser lookups, so both
                        // layouts must define views under those shared ids, each with the type
                        // expected here.
                        DynamicRippleImageButton firstButton = (DynamicRippleImageButton) a_2.s(view, missingId);
                        if (firstButton == null) {
                            break lookup;
                        }
                        missingId = 2131361947;
                        ImageView firstImage = (ImageView) a_2.s(view, missingId);
                        if (firstImage == null) {
                            break lookup;
                        }
                        missingId = 2131362049;
                        DynamicRippleImageButton secondButton = (DynamicRippleImageButton) a_2.s(view, missingId);
                        if (secondButton == null) {
                            break lookup;
                        }
                        missingId = 2131362255;
                        ImageView secondImage = (ImageView) a_2.s(view, missingId);
                        if (secondImage == null) {
                            break lookup;
                        }
                        missingId = 2131362294;
                        ImageView thirdImage = (ImageView) a_2.s(view, missingId);
                        if (thirdImage == null) {
                            break lookup;
                        }
                        missingId = 2131362375;
                        if ((LinearLayout) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        missingId = 2131362430;
                        ImageView fourthImage = (ImageView) a_2.s(view, missingId);
                        if (fourthImage == null) {
                            break lookup;
                        }
                        missingId = 2131362655;
                        // This is the only plain ImageButton looked up; the other buttons are
                        // DynamicRippleImageButton.
                        ImageButton imageButton = (ImageButton) a_2.s(view, missingId);
                        if (imageButton == null) {
                            break lookup;
                        }
                        missingId = 2131362662;
                        // This progress bar id differs from the browser layout's, so each layout
                        // has its own.
                        ProgressBar progressBar = (ProgressBar) a_2.s(view, missingId);
                        if (progressBar == null) {
                            break lookup;
                        }
                        missingId = 2131362689;
                        ImageView fifthImage = (ImageView) a_2.s(view, missingId);
                        if (fifthImage == null) {
                            break lookup;
                        }
                        missingId = 2131362889;
                        if ((LinearLayout) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        missingId = 2131362892;
                        if ((TextView) a_2.s(view, missingId) == null) {
                            break lookup;
                        }
                        missingId = 2131362967;
                        // The web view is checked last; reaching the return requires all 13
                        // lookups to succeed.
                        AdvancedWebView webView = (AdvancedWebView) a_2.s(view, missingId);
                        if (webView == null) {
                            break lookup;
                        }
                        // Every view the binding holds was found above.
                        return new ActivityYoutubeBinding(view);
                    }
                    // A failure names the missing view by its resource name and throws before any
                    // binding is created from the inflated view.
                    String resourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
        }
    }
}
