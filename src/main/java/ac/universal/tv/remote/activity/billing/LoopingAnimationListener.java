/*
 * Restarts a stored animation on a ConstraintLayout each time an animation this listener watches
 * ends, which loops it. Start and repeat events are ignored.
 */
package ac.universal.tv.remote.activity.billing;

import android.view.animation.Animation;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LoopingAnimationListener implements Animation.AnimationListener {
    public final ConstraintLayout view;
    public final Animation animation;

    public LoopingAnimationListener(ConstraintLayout constraintLayout, Animation animation) {
        this.view = constraintLayout;
        this.animation = animation;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The stored animation is started, not the one passed in. The loop therefore continues
        // only while this listener stays attached to the stored animation.
        this.view.startAnimation(this.animation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
