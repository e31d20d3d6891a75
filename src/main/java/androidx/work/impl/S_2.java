/*
 * Gathers the inputs for a T_2 and passes itself to the T_2 constructor in build(). The
 * constructor takes the required parts, and the with-methods set optional ones and return this
 * builder for chaining.
 */
package androidx.work.impl;

import android.content.Context;

import androidx.work.U;

import java.util.List;

public final class S_2 {
    Context mAppContext;
    androidx.work.u_2 mWorker;
    androidx.work.d_2 mConfiguration;
    WorkDatabase mWorkDatabase;
    foreground.ForegroundController mForegroundProcessor;
    androidx.work.impl.model.r_2 mWorkSpec;
    final List<String> mTags;
    /**
     * Starts as a new U, so build() gets an instance even when withRuntimeExtras is never called.
     */
    U mRuntimeExtras = new U();
    tasks.BackgroundExecutor mWorkTaskExecutor;

    public S_2(Context context, androidx.work.d_2 configuration, tasks.BackgroundExecutor workTaskExecutor, foreground.ForegroundController foregroundProcessor, WorkDatabase workDatabase, androidx.work.impl.model.r_2 workSpec, List<String> tags) {
        // Only the application context is kept, not the context passed in.
        this.mAppContext = context.getApplicationContext();
        this.mWorkTaskExecutor = workTaskExecutor;
        this.mForegroundProcessor = foregroundProcessor;
        this.mConfiguration = configuration;
        this.mWorkDatabase = workDatabase;
        this.mWorkSpec = workSpec;
        this.mTags = tags;
    }

    public T_2 build() {
        return new T_2(this);
    }

    public S_2 withRuntimeExtras(U runtimeExtras) {
        // A null argument is ignored and the current extras are kept.
        if (runtimeExtras != null) {
            this.mRuntimeExtras = runtimeExtras;
        }
        return this;
    }

    public S_2 withWorker(androidx.work.u_2 worker) {
        // Unlike the extras, null is stored as given; mWorker stays null unless this method is
        // called.
        this.mWorker = worker;
        return this;
    }
}
