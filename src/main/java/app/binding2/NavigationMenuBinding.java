/*
 * Holds the views of the menu page as public final fields, each set once by the constructor and
 * never reassigned. Nothing here inflates or looks up views, so whoever builds the binding decides
 * which view lands in which field.
 */
package app.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * The menu page (fragment_navigation_menu), built by the navigation ViewBindingFactory type 5.
 */
public final class NavigationMenuBinding {
    public final CoordinatorLayout root;
    public final LinearLayout feedbackCard;
    public final TextView languageText;
    public final TextView localeCard;
    public final LinearLayout premiumCard;
    public final TextView privacyCard;
    public final TextView rateUsAction;
    public final TextView shareCard;
    public final TextView termsCard;
    public final TextView versionText;

    /**
     * Arguments are stored in parameter order. Seven of the nine views are TextViews, so a swapped
     * pair among them still compiles and only shows up at run time.
     */
    public NavigationMenuBinding(CoordinatorLayout root, LinearLayout feedbackCard, TextView languageText,
            TextView localeCard, LinearLayout premiumCard, TextView privacyCard, TextView rateUsAction,
            TextView shareCard, TextView termsCard, TextView versionText) {
        this.root = root;
        this.feedbackCard = feedbackCard;
        this.languageText = languageText;
        this.localeCard = localeCard;
        this.premiumCard = premiumCard;
        this.privacyCard = privacyCard;
        this.rateUsAction = rateUsAction;
        this.shareCard = shareCard;
        this.termsCard = termsCard;
        this.versionText = versionText;
    }
}
