package app.compat;

import app.continuations.ResultContinuation;

import cymeren.connection.NetworkState;
import cymeren.connection.TaskRunner;

import app.anim.AnimationResult;
import app.anim.AnimationTask;
import app.anim.ResultListener;

import app.actionbar.PanelCallback;
import app.actionbar.ToolbarBar;

import app.widgets.StatefulView;

import ac.universal.tv.remote.activity.controlActivity.PhotoControllerActivity;
import ac.universal.tv.remote.utils.viewutils.RepeatingImageButton;

import android.animation.ValueAnimator;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.mediarouter.media.i0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.amazon.whisperlink.internal.q_2;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import app.recycler.AnimatedDialogFragment;
import app.recycler.RecyclerLayoutManager;
import app.recycler.ScrollbarController;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import app.anim.log.AnimLogger;
import app.broadcast.LocalBroadcaster;
import app.callback.PendingUpdater;
import app.configsync.BackoffInfo;
import app.configsync.ConfigFetchScheduler;
import app.drag.DragHelper;
import app.menus.MenuModel;
import app.netstate.NetworkStateChangeListener;
import app.settle.SettleTracker;
import app.tasks.SchedulingTask;
import app.services.PlatformCoreManager;
import cymeren.connection.Logger2;
import app.hashstore.HashServicesStore;
import cymeren.tags.TagAction;

// Runs one of several deferred actions, chosen by the task id
public final class DispatchRunnable implements Runnable {
    // Instance Fields
    public final Object target;
    public final int taskId;

    /**
     * taskId picks the case in run(), and target must be the type that case casts it to, or the
     * cast throws ClassCastException.
     */
    public DispatchRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    // Method Implementations
    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                CommandClickListener scrollingListener = (CommandClickListener)this.target;
                if(scrollingListener.animating) {
                    ScrollAnimationState ss = scrollingListener.scroller;
                    // A requested reset restarts the ramp. stopTime -1 marks it as still running,
                    // and blendWeight 0.5 makes a later stop continue from the 0.5 the ramp
                    // reaches.
                    if(scrollingListener.needsReset) {
                        scrollingListener.needsReset = false;
                        // Restart the ramp from now
                        ss.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ss.stopTime = -1L;
                        ss.lastTime = ss.startTime;
                        ss.blendWeight = 0.5f;
                    }
                    // The animation counts as finished only after a stop was recorded and
                    // decelDuration has passed beyond it.
                    boolean finished = ss.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ss.stopTime + ss.decelDuration;
                    if(!finished && scrollingListener.canScroll()) {
                        if(scrollingListener.needsCancel) {
                            scrollingListener.needsCancel = false;
                            long now = SystemClock.uptimeMillis();
                            // Action 3 is MotionEvent.ACTION_CANCEL. It is sent once so the target
                            // view drops the touch sequence it was tracking before scrolling takes
                            // over.
                            MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                            scrollingListener.targetView.onTouchEvent(cancelEvent);
                            cancelEvent.recycle();
                        }
                        // lastTime is 0 only when the ramp was never started, so no elapsed time
                        // can be measured.
                        if(ss.lastTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long time = AnimationUtils.currentAnimationTimeMillis();
                        float scrollProgress = ss.getScrollProgress(time);
                        long elapsedSinceLastTick = time - ss.lastTime;
                        ss.lastTime = time;
                        // -4p²+4p is 0 at p=0 and p=1 and peaks at 1 when p=0.5. For example,
                        // p=0.25 gives 0.75, and with 16 ms elapsed and scrollScale 2 that gives
                        // (int)24.0 = 24.
                        int deltaY = (int)(((-4.0f * scrollProgress * scrollProgress) + (4.0f * scrollProgress)) * elapsedSinceLastTick * ss.scrollScale);
                        scrollingListener.scrollTargetBy(deltaY);
                        // The case reposts itself every frame until the ramp finishes or the
                        // target can no longer scroll.
                        scrollingListener.targetView.postOnAnimation(this);
                        return;
                    }
                    // Clearing animating here is the only way this case stops rescheduling itself.
                    scrollingListener.animating = false;
                }
                return;
            }

            case 1:
            {
                PendingUpdater updater = (PendingUpdater)target;
                // The pending flag is cleared before update() runs, so a request made during the
                // update sees it cleared.
                updater.updatePending = false;
                updater.update();
                return;
            }

            case 2: {
                DragHelper dragHelper = (DragHelper)target;
                dragHelper.setDragState(0);
                return;
            }

            case 3: {
                RepeatingImageButton button = (RepeatingImageButton)target;
                button.fireRepeat(false);
                if(!button.isPressed()) {
                    return;
                }
                // fireRepeat runs once more even after release. The case repeats every repeatDelay
                // ms only while the button stays pressed.
                button.postDelayed(this, button.repeatDelay);
                return;
            }

            case 4: {
                SettleTracker tracker = (SettleTracker)target;
                // posted is cleared first, so a settle request made from here onward can post this
                // runnable again.
                tracker.posted = false;
                BottomSheetBehavior behavior = (BottomSheetBehavior)tracker.behavior;
                DragHelper dragHelper = behavior.S;
                // While the drag helper still reports movement, settling continues toward
                // targetState. The state is applied directly only when behavior.R is 2.
                if(dragHelper != null && dragHelper.continueSettling()) {
                    tracker.continueSettlingToState(tracker.targetState);
                    return;
                }
                if(behavior.R == 2) {
                    behavior.J(tracker.targetState);
                }
                return;
            }

            case 5: {
                AnimationTask lottieTask = (AnimationTask)target;
                AnimationResult result = lottieTask.result;
                if(result != null) {
                    Object lottieResult = result.value;
                    if(lottieResult != null) {
                        synchronized(lottieTask) {
                            // Listeners are iterated over a copy, so a listener that adds or
                            // removes listeners does not disturb the loop. The value path wins
                            // whenever a value is present.
                            for(Object listener : new ArrayList(lottieTask.successListeners)) {
                                ((ResultListener)listener).onResult(lottieResult);
                            }
                        }
                        return;
                    }
                    Throwable exception = result.exception;
                    synchronized(lottieTask) {
                        ArrayList arrayList2 = new ArrayList(lottieTask.failureListeners);
                        if(arrayList2.isEmpty()) {
                            // With no failure listener, the error is only logged and never
                            // rethrown.
                            AnimLogger.warning(("Lottie encountered an error but no failure listener was added:"), exception);
                            return;
                        }

                        for(Object listener : arrayList2) {
                            ((ResultListener)listener).onResult(exception);
                        }
                        return;
                    }
                }
                return;
            }

            case 6: {
                ToolbarBar toolbarBar = (ToolbarBar)target;
                PanelCallback callback = toolbarBar.windowCallback;
                Menu menu = toolbarBar.obtainMenu();
                // Change dispatch is paused while the menu is rebuilt. The finally block resumes
                // it even if a callback throws.
                MenuModel menuModel = menu instanceof MenuModel ? ((MenuModel)menu) : null;
                if(menuModel != null) {
                    menuModel.stopDispatchingChanges();
                }
                try {
                    menu.clear();
                    // If either callback declines, the menu is cleared again so no partly built
                    // menu remains.
                    if(!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                }
                finally {
                    if(menuModel != null) {
                        menuModel.startDispatchingChanges();
                    }
                }
                return;
            }

            case 7: {
                StatefulView view = (StatefulView)target;
                view.pendingAction = null;
                view.drawableStateChanged();
                return;
            }

            case 8: {
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete)target;
                // The keyboard is requested only when the flag is set, and the flag is then
                // cleared so the request is made once.
                if(searchAutoComplete.g) {
                    ((InputMethodManager)searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.g = false;
                    return;
                }
                return;
            }

            case 9: {
                ((Toolbar)target).v();
                return;
            }
            case 10: {
                PhotoControllerActivity PhotoControllerActivity = (PhotoControllerActivity)this.target;
                int current = PhotoControllerActivity.getBinding().pager.getCurrentItem();
                int totalPhotos = PhotoControllerActivity.getBinding().pager.getAdapter() != null ? PhotoControllerActivity.getBinding().pager.getAdapter().getItemCount() : 0;
                // The index wraps to 0 after the last photo. For example, current 4 of 5 goes to
                // 0, and an empty or missing adapter also yields 0.
                int nextPhoto = current+1 < totalPhotos ? current+1 : 0;
                PhotoControllerActivity.loadItem(nextPhoto);
                PhotoControllerActivity.getBinding().pager.setCurrentItem(nextPhoto);
                // Reposting after hideDelay keeps the photos advancing until the callback is
                // removed from the handler.
                PhotoControllerActivity.handler.postDelayed(this, PhotoControllerActivity.hideDelay);
                break;
            }
            case 11: {
                ((i0_2)target).a();
                return;
            }

            case 12: {
                q_2 registry = (q_2)target;
                // When registry.c is 0, this case ends by throwing RuntimeException("cancel").
                if(registry.c != 0L) {
                    synchronized(registry) {
                        int currentCacheSize = registry.d.size();
                        // The cache is pruned only when its size exceeds registry.b. Entries whose
                        // o() is false are removed, and null values are kept.
                        if(currentCacheSize > registry.b) {
                            Iterator cacheIter = registry.d.entrySet().iterator();
                            while(cacheIter.hasNext()) {
                                com.amazon.whisperlink.internal.j_2 sDesc = (com.amazon.whisperlink.internal.j_2)((Map.Entry)cacheIter.next()).getValue();
                                if(sDesc != null && (!sDesc.o())) {
                                    cacheIter.remove();
                                }
                            }
                        }
                    }

                    com.amazon.whisperlink.platform.m_2 pCoreManager = PlatformCoreManager.getInstance();
                    if(pCoreManager != null) {
                        HashServicesStore dbHelper = ((com.amazon.whisperlink.platform.f_2)pCoreManager.e(com.amazon.whisperlink.platform.f_2.class)).a.h;
                        if(dbHelper != null) {
                            if(dbHelper.database == null) {
                                Logger2.error("AndroidHashServicesProvider", "Need to start the hash services provider first", null);
                            }
                            else {
                                int currentEntries;
                                Cursor cursor = null;
                                // The count and the purge share one transaction. On any exception
                                // setTransactionSuccessful is skipped, so endTransaction rolls
                                // back.
                                dbHelper.database.beginTransaction();
                                try {
                                    cursor = dbHelper.database.query("hashservices", new String[]{"hash"}, null, null, null, null, null);
                                    Logger2.debug("AndroidHashServicesProvider", "count of database=" + cursor.getCount(), null);
                                    currentEntries = cursor.getCount();
                                    // onUpgrade(db, 1, 1) is called only when the row count
                                    // exceeds registry.a.
                                    if(currentEntries > registry.a) {
                                        dbHelper.onUpgrade(dbHelper.database, 1, 1);
                                    }
                                    dbHelper.database.setTransactionSuccessful();
                                }
                                catch(Exception e) {
                                    Logger2.error("AndroidHashServicesProvider", "Fail to commit transaction to count and purge database", e);
                                }
                                finally {
                                    dbHelper.database.endTransaction();
                                    if(cursor != null) {
                                        cursor.close();
                                    }
                                }
                            }
                        }
                    }
                    return;
                }

                throw new RuntimeException("cancel");
            }

            case 13: {
                ((com.amazon.whisperlink.internal.B_2)target).e0();
                return;
            }

            case 14: {
                // This case ignores target.
                TaskRunner.submit("TagUnset", new TagAction(3));
                return;
            }

            case 15: {
                com.bumptech.glide.p_2 requestManager = (com.bumptech.glide.p_2)target;
                requestManager.c.g(requestManager);
                return;
            }

            case 16: {
                com.bumptech.glide.load.engine.c_2 resourceCache = (com.bumptech.glide.load.engine.c_2)target;
                // This case never returns: each dequeued reference goes to b, and an interrupt
                // only restores the flag before looping again. It therefore needs a thread of its
                // own.
                while(true) {
                    try {
                        for(;;) {
                            com.bumptech.glide.load.engine.b_2 reference = (com.bumptech.glide.load.engine.b_2)resourceCache.d.remove();
                            resourceCache.b(reference);
                        }
                    }
                    catch(InterruptedException ex) {
                        Thread.currentThread().interrupt();
                    }
                }
            }

            case 17: {
                MediaView mView = (MediaView)target;
                // The old views and the old component API are dropped before a new media API is
                // created, attached and initialized.
                mView.removeAllViews();
                mView.mAdComponentViewApi = null;
                mView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mView.mConstructorParams.getContext()).createMediaViewApi();
                mView.attachAdComponentViewApi(mView.mMediaViewApi);
                mView.mMediaViewApi.initialize(mView.mConstructorParams, mView);
                return;
            }

            case 18: {
                ConfigFetchScheduler scheduler = (ConfigFetchScheduler)target;
                boolean isEnabled;
                // The canFetch check and setting fetchInProgress happen under the same lock, so
                // two runs cannot both start a fetch.
                synchronized(scheduler) {
                    isEnabled = scheduler.canFetch();
                    if(isEnabled) {
                        synchronized(scheduler) {
                            scheduler.fetchInProgress = true;
                        }
                    }
                }

                if(isEnabled) {
                    BackoffInfo updateData = scheduler.metadata.getBackoffInfo();
                    long currentTime = scheduler.clock.currentTimeMillis();
                    // Inside the backoff window no fetch is made; a retry is scheduled instead.
                    if(new Date(currentTime).before(updateData.backoffEnd)) {
                        scheduler.scheduleRetry();
                    }
                    else {
                        com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2)scheduler.installations;
                        Task latestETag = installations.e();
                        Task installationAuthToken = installations.c();
                        // The fetch continues only after both installation tasks complete, whether
                        // they succeed or fail.
                        Task installationTasks = Tasks.whenAllComplete(latestETag, installationAuthToken);
                        Task fetchFirebase = installationTasks.continueWithTask(scheduler.executor, new SchedulingTask(scheduler, 9, latestETag, installationAuthToken));
                        Tasks.whenAllComplete(fetchFirebase).continueWith(scheduler.executor, new ResultContinuation(17, scheduler, fetchFirebase));
                    }
                }

                return;
            }

            case 19: {
                ScrollbarController scrollbar = (ScrollbarController)target;
                int animationState = scrollbar.animationState;
                ValueAnimator animator = scrollbar.showHideAnimator;
                // State 1 cancels the running animation and then hides like state 2. Any other
                // state is left alone.
                if(animationState == 1) {
                    animator.cancel();
                } else if(animationState != 2) {
                    return;
                }
                scrollbar.animationState = 3;
                // The bar animates from its current value down to 0 over 500 ms. getAnimatedValue
                // must be a Float here.
                animator.setFloatValues(((Float)animator.getAnimatedValue()).floatValue(), 0.0f);
                animator.setDuration(500L);
                animator.start();
                return;
            }

            case 20: {
                AnimatedDialogFragment aFragment = (AnimatedDialogFragment)this.target;
                if(aFragment.selected == null) {
                    return;
                }

                long currentTime = System.currentTimeMillis();
                // Long.MIN_VALUE marks that no drag scroll is in progress, and the elapsed time
                // then counts as 0.
                long delta = aFragment.dragScrollStartTime == 0x8000000000000000L ? 0L : currentTime - aFragment.dragScrollStartTime;
                RecyclerLayoutManager layoutManager = aFragment.recyclerView.getLayoutManager();
                if(aFragment.tmpRect == null) {
                    aFragment.tmpRect = new Rect();
                }

                RecyclerView parent = layoutManager.recyclerView;
                if(parent == null) {
                    // Without a parent RecyclerView, the decoration insets count as zero.
                    aFragment.tmpRect.set(0, 0, 0, 0);
                } else {
                    aFragment.tmpRect.set(parent.N(aFragment.selected.itemView));
                }
                int dx = 0;
                int dy = 0;
                if(layoutManager.canScrollHorizontally()) {
                    int startX = (int) (aFragment.selectedStartX + aFragment.offsetX);
                    dx = startX;
                    dx -= aFragment.tmpRect.left;
                    dx -= aFragment.recyclerView.getPaddingLeft();
                    // A negative offset keeps a negative dx only when the item passes the left
                    // edge. For a positive offset, dx is the overflow past the right edge, e.g.
                    // startX 900, width 200, no insets, view 1000 gives 100.
                    if(aFragment.offsetX < 0 && dx < 0) {
                    }
                    else if(!(aFragment.offsetX > 0)) {
                        dx = 0;
                    } else {
                        dx = startX + aFragment.selected.itemView.getWidth()+aFragment.tmpRect.right-(aFragment.recyclerView.getWidth()-aFragment.recyclerView.getPaddingRight());
                        if(dx <= 0) {
                            dx = 0;
                        }
                    }
                }

                if(layoutManager.canScrollVertically()) {
                    int startY = (int) (aFragment.selectedStartY+aFragment.offsetY);
                    dy = startY;
                    dy -= aFragment.tmpRect.top;
                    dy -= aFragment.recyclerView.getPaddingTop();
                    // Vertical scrolling follows the same rule as horizontal, using top, bottom
                    // and height.
                    if(aFragment.offsetY < 0 && dy < 0) {
                    } else if(!(aFragment.offsetY > 0)) {
                        dy = 0;
                    } else {
                        dy = startY + aFragment.selected.itemView.getHeight() + aFragment.tmpRect.bottom-(aFragment.recyclerView.getHeight()-aFragment.recyclerView.getPaddingBottom());
                        if(dy <= 0) {
                            dy = 0;
                        }
                    }
                }
                if(dx != 0) {
                    // The callback turns the overflow into a scroll amount using the item size and
                    // the time spent scrolling so far.
                    dx = aFragment.callback.computeScrollAmount(aFragment.recyclerView, aFragment.selected.itemView.getWidth(), dx, delta);
                }

                if(dy != 0) {
                    dy = aFragment.callback.computeScrollAmount(aFragment.recyclerView, aFragment.selected.itemView.getHeight(), dy, delta);
                }

                if(dx != 0 || dy != 0) {
                    // The start time is recorded on the first tick that actually scrolls.
                    if(aFragment.dragScrollStartTime == 0x8000000000000000L) {
                        aFragment.dragScrollStartTime = currentTime;
                    }

                    aFragment.recyclerView.scrollBy(dx, dy);
                    if(aFragment.selected != null) {
                        aFragment.onSelectedMoved(aFragment.selected);
                    }

                    // Queued copies are removed before reposting, so only one scroll tick is
                    // pending at a time.
                    aFragment.recyclerView.removeCallbacks(aFragment.scrollRunnable);
                    aFragment.recyclerView.postOnAnimation(this);
                }
                else {
                    // When nothing scrolls, the marker resets so the next drag scroll measures its
                    // time from zero.
                    aFragment.dragScrollStartTime = Long.MIN_VALUE;
                }
                return;
            }

            case 21: {
                ((StaggeredGridLayoutManager)this.target).I0();
                return;
            }

            case 22: {
                View iconView = ((TextInputLayout)this.target).c.g;
                iconView.performClick();
                iconView.jumpDrawablesToCurrentState();
                return;
            }

            case 23: {
                org.eclipse.paho.android.service.h_2 client = (org.eclipse.paho.android.service.h_2)this.target;
                org.eclipse.paho.android.service.h_2.a(client);
                // The receiver is registered only once; n records that it already was.
                if(!client.n) {
                    IntentFilter intentfilter = new IntentFilter();
                    intentfilter.addAction("MqttService.callbackToActivity.v0");
                    LocalBroadcaster.getInstance(client.d).registerReceiver(client, intentfilter);
                    client.n = true;
                }
                break;
            }

            default: {
                // Every task id not listed above ends up here.
                Logger2.info("NetworkStateChangeListener", "IPv4 address availability confirmed - posting connectivity change", null);
                NetworkStateChangeListener listener = (NetworkStateChangeListener)this.target;
                NetworkState state = new NetworkState(listener.currentState);
                listener.notifyChange(state);
            }
        }
    }
}
