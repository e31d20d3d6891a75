/*
 * Routes clicks on the photo controller's buttons to actions on a PhotoControllerActivity, with
 * kind picking one of eight branches: load the current page's image through loadClickedImage,
 * close the screen, go back, flip the buttonsHidden state, step to the next or previous item, call
 * connectOrDisconnect, or share the current file. The branches that use an index read the pager's
 * position at click time and use it to index DataHolder's shared media list, so pager pages and
 * list entries must stay aligned.
 */
package ac.universal.tv.remote.activity.controlActivity;

import ac.universal.tv.remote.model.Media;
import ac.universal.tv.remote.model.dataholder.DataHolder;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.remote.BaseRemoteActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import logging.AppLogger;

import util.FileActions;

public final class PhotoControllerClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch: 0 through 6 each have their own case, and any other value,
     * negative included, falls to the share branch.
     */
    public final int kind;
    public final PhotoControllerActivity activity;

    public PhotoControllerClickListener(PhotoControllerActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoControllerActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int i = PhotoControllerActivity.STABLE;
                try {
                    // The index is checked against the list's size at click time before get, so a
                    // position outside [0, size) is logged instead of thrown; with 3 items, page 3
                    // reaches the log.
                    int currentItem = activity.getBinding().pager.getCurrentItem();
                    if (currentItem >= 0) {
                        DataHolder dataHolder = DataHolder.INSTANCE;
                        if (currentItem < dataHolder.getData().size()) {
                            String currentPath = ((Media) dataHolder.getData().get(currentItem)).getCurrentPath();
                            // The load runs on the default dispatcher inside the activity's
                            // lifecycle scope, so destroying the activity cancels it; path and
                            // index are captured now, before the coroutine starts.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> activity.loadClickedImage(currentPath, currentItem, continuation));
                            return;
                        }
                    }
                    Log.e("RotateTV", "Invalid current item index: " + currentItem);
                } catch (Throwable ignored) {
                    // Failures are swallowed, as with runCatching.
                }
                return;
            }
            case 1: {
                int i = PhotoControllerActivity.STABLE;
                // The shared interstitial flag is reset before the screen closes.
                BaseRemoteActivity.Companion.setInterstitialShown(false);
                activity.clearCache();
                activity.finish();
                // This uses a new scope that is not tied to the activity's lifecycle, so the
                // finish() call just above does not cancel stopMediaAfterDelay.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> activity.stopMediaAfterDelay(continuation));
                return;
            }
            case 2: {
                int i = PhotoControllerActivity.STABLE;
                activity.onBackPressed();
                return;
            }
            case 3: {
                // Flips the state and its icon, then schedules or cancels the runnable.
                boolean buttonsHidden = activity.buttonsHidden;
                Handler handler = activity.handler;
                Runnable hideRunnable = activity.hideRunnable;
                // A hideRunnable stays pending only in the shown state, posted after hideDelay; on
                // the other path removeCallbacks drops any post still queued, so alternating
                // presses leave at most one post from this code.
                if (buttonsHidden) {
                    activity.buttonsHidden = false;
                    activity.getBinding().playPauseAction.setImageResource(2131231396);
                    handler.postDelayed(hideRunnable, activity.hideDelay);
                } else {
                    activity.buttonsHidden = true;
                    activity.getBinding().playPauseAction.setImageResource(2131231395);
                    handler.removeCallbacks(hideRunnable);
                }
                return;
            }
            case 4: {
                int i = PhotoControllerActivity.STABLE;
                int currentItem = activity.getBinding().pager.getCurrentItem();
                DataHolder dataHolder = DataHolder.INSTANCE;
                if (true ^ dataHolder.getData().isEmpty()) {
                    // Advances only when a later item exists: with 5 items, page 3 loads page 4,
                    // while on page 4 the test 4 < 4 fails and the log is written instead.
                    if ((currentItem < dataHolder.getData().size() - 1 ? 1 : 0) != 0) {
                        activity.loadItem(currentItem + 1);
                        return;
                    }
                }
                AppLogger.log("No more media available");
                return;
            }
            case 5: {
                int i = PhotoControllerActivity.STABLE;
                int currentItem = activity.getBinding().pager.getCurrentItem();
                DataHolder dataHolder = DataHolder.INSTANCE;
                if (!dataHolder.getData().isEmpty()) {
                    // Steps back only from page 1 or above; on page 0, or with an empty list, the
                    // log is written.
                    if (currentItem > 0) {
                        activity.loadItem(currentItem - 1);
                        return;
                    }
                }
                AppLogger.log("No previous media available");
                return;
            }
            case 6: {
                int i = PhotoControllerActivity.STABLE;
                activity.connectOrDisconnect(false);
                return;
            }
            default: {
                int i = PhotoControllerActivity.STABLE;
                int currentItem = activity.getBinding().pager.getCurrentItem();
                DataHolder dataHolder = DataHolder.INSTANCE;
                // Uses the same [0, size) bound as the load branch but has no try/catch, so an
                // exception thrown by shareFile propagates out of onClick.
                if (currentItem < 0 || currentItem >= dataHolder.getData().size()) {
                    Log.e("ShareAction", "Invalid current item index: " + currentItem);
                    return;
                }
                String currentPath = ((Media) dataHolder.getData().get(currentItem)).getCurrentPath();
                FileActions.shareFile(activity, currentPath);
                return;
            }
        }
    }
}
