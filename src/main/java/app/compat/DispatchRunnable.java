/*
 * Runs deferred work that reschedules itself: taskId picks what run does with the stored target.
 * Id 3 repeats a RepeatingImageButton action while the button stays pressed. Id 10 advances a
 * photo pager in an endless loop. Any other id does nothing.
 */
package app.compat;

import ac.universal.tv.remote.activity.controlActivity.PhotoControllerActivity;
import ac.universal.tv.remote.utils.viewutils.RepeatingImageButton;

// Runs one of several deferred actions, chosen by the task id
public final class DispatchRunnable implements Runnable {
    // Instance Fields
    public final Object target;
    public final int taskId;

    /**
     * target must match the type that the taskId case casts to, or run throws ClassCastException.
     */
    public DispatchRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    // Method Implementations
    @Override
    public final void run() {
        switch (this.taskId) {
            case 3: {
                RepeatingImageButton button = (RepeatingImageButton)target;
                button.fireRepeat(false);
                if(!button.isPressed()) {
                    return;
                }
                // Reposting this same instance keeps the repeat going, and releasing the button
                // ends the chain.
                button.postDelayed(this, button.repeatDelay);
                return;
            }

            case 10: {
                PhotoControllerActivity PhotoControllerActivity = (PhotoControllerActivity)this.target;
                int current = PhotoControllerActivity.getBinding().pager.getCurrentItem();
                int totalPhotos = PhotoControllerActivity.getBinding().pager.getAdapter() != null ? PhotoControllerActivity.getBinding().pager.getAdapter().getItemCount() : 0;
                // Wraps after the last photo: with 5 photos, index 4 goes to 0. With no adapter
                // the total is 0, so 0 is always picked.
                int nextPhoto = current+1 < totalPhotos ? current+1 : 0;
                PhotoControllerActivity.loadItem(nextPhoto);
                PhotoControllerActivity.getBinding().pager.setCurrentItem(nextPhoto);
                PhotoControllerActivity.handler.postDelayed(this, PhotoControllerActivity.hideDelay);
                break;
            }
        }
    }
}
