/*
 * Handles clicks on the SearchActivity screen, with kind choosing the action. Three kinds start a
 * ValueAnimator-driven search whose events go to listeners, several finish the screen through
 * handleAction("finish", false), and the rest open the IR brand list or the tutorial. The search
 * kinds share state on the activity: each sets isBusy and replaces the stored animator, which kind
 * 5 checks. Each animator is built, configured and given its listeners before start, so no event
 * can arrive before a listener is attached.
 */
package ac.universal.tv.remote.connections.activity;

import ac.universal.tv.remote.activity.irremote.IRBrandActivity;
import ac.universal.tv.remote.activity.tutorial.TutorialInitialActivity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.ui.remote.BaseRemoteActivity;

public final class SearchActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchActivity activity;

    public SearchActivityClickListener(int i, SearchActivity searchActivity) {
        this.kind = i;
        this.activity = searchActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        SearchActivity searchActivity = this.activity;
        switch (i) {
            case 0:
                // isBusy is set before the animator starts, so updateSearchState below already
                // sees a running search.
                searchActivity.isBusy = true;
                // Runs from 0 to 100 over 5000 ms with no update listener. The animation serves as
                // a timer whose lifecycle events go to SearchActivityAnimatorListener kind 0.
                searchActivity.animator = ValueAnimator.ofInt(0, 100);
                ValueAnimator valueAnimator3 = searchActivity.animator;
                if (valueAnimator3 != null) {
                    valueAnimator3.setDuration(5000L);
                }
                Animator animator = searchActivity.animator;
                if (animator != null) {
                    animator.addListener(new SearchActivityAnimatorListener(0, searchActivity));
                }
                ValueAnimator valueAnimator4 = searchActivity.animator;
                if (valueAnimator4 != null) {
                    valueAnimator4.start();
                }
                searchActivity.updateSearchState();
                // Called after the animator has started, so the layout changes while the search is
                // already running.
                searchActivity.updateLayout(false, false, true);
                return;
            case 1:
                searchActivity.isBusy = true;
                ((TextView) searchActivity.getBinding().panel.actionText).setClickable(false);
                // A shorter run than kind 0: 1000 ms, handled by SearchActivityAnimatorListener
                // kind 1, with no layout update afterward.
                searchActivity.animator = ValueAnimator.ofInt(0, 100);
                ValueAnimator valueAnimator6 = searchActivity.animator;
                if (valueAnimator6 != null) {
                    valueAnimator6.setDuration(1000L);
                }
                Animator animator2 = searchActivity.animator;
                if (animator2 != null) {
                    animator2.addListener(new SearchActivityAnimatorListener(1, searchActivity));
                }
                ValueAnimator valueAnimator7 = searchActivity.animator;
                if (valueAnimator7 != null) {
                    valueAnimator7.start();
                }
                searchActivity.updateSearchState();
                return;
            case 2:
                searchActivity.handleAction("finish", false);
                return;
            case 3:
                searchActivity.startActivity(new Intent(searchActivity, (Class<?>) IRBrandActivity.class));
                return;
            case 4:
                searchActivity.startActivity(new Intent(searchActivity, (Class<?>) IRBrandActivity.class));
                return;
            case 5:
                // For a returning user the click just finishes the screen. For a first-time user
                // it triggers the progress layout's own click action, but only when no animator is
                // stored yet; otherwise the click is ignored.
                if (!BaseRemoteActivity.isFirstTimeUser()) {
                    searchActivity.handleAction("finish", false);
                    return;
                } else if (searchActivity.animator == null) {
                    // callOnClick runs the progress layout's registered listener synchronously, as
                    // if the user had tapped it.
                    searchActivity.getBinding().progressLayout.callOnClick();
                    return;
                } else {
                    return;
                }
            case 6:
                searchActivity.handleAction("finish", false);
                return;
            case 7:
                // The progress layout is disabled first, so a second tap cannot start another run
                // while this one is active.
                searchActivity.getBinding().progressLayout.setClickable(false);
                // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so the animation takes the
                // icon's place while the icon keeps its layout space.
                searchActivity.getBinding().animation.setVisibility(0);
                searchActivity.getBinding().icon.setVisibility(4);
                searchActivity.isBusy = true;
                searchActivity.handleAction("searching", false);
                // The first-time flag is marked done when the search starts, not when it ends.
                BaseRemoteActivity.setFirstTimeUserDone();
                // Runs from 0 to 101 over 7500 ms. This is the only search kind with an update
                // listener, so ProgressUpdateListener receives every animated value along the way.
                searchActivity.animator = ValueAnimator.ofInt(0, 101);
                ValueAnimator valueAnimator14 = searchActivity.animator;
                if (valueAnimator14 != null) {
                    valueAnimator14.setDuration(7500L);
                }
                ValueAnimator valueAnimator15 = searchActivity.animator;
                if (valueAnimator15 != null) {
                    valueAnimator15.addUpdateListener(new ProgressUpdateListener(searchActivity));
                }
                Animator animator3 = searchActivity.animator;
                if (animator3 != null) {
                    animator3.addListener(new SearchActivityAnimatorListener(2, searchActivity));
                }
                ValueAnimator valueAnimator16 = searchActivity.animator;
                if (valueAnimator16 != null) {
                    valueAnimator16.start();
                    return;
                }
                return;
            case 8:
                searchActivity.startActivity(new Intent(searchActivity, (Class<?>) TutorialInitialActivity.class));
                return;
            // Any kind other than 0 to 8 also opens the tutorial, the same as kind 8.
            default:
                searchActivity.startActivity(new Intent(searchActivity, (Class<?>) TutorialInitialActivity.class));
                return;
        }
    }
}
