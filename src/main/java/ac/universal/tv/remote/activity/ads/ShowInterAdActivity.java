/*
 * Hosts the interstitial ad screen. Its layout comes from a view binding built lazily in onCreate.
 * A countdown timer runs only between onResume and onPause, and the isResumed flag tracks the same
 * window.
 */
package ac.universal.tv.remote.activity.ads;

import ac.universal.tv.remote.activity.AdCountDownTimer;

import android.os.Bundle;

import base.HostActivity;

import app.binding2.RootLayoutBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import c.InterAdIntentFactory;

import app.binding.ViewBindingFactory;

public final class ShowInterAdActivity extends HostActivity {
    /**
     * Exposes the intent factory instance that other screens use to build intents for this one.
     */
    public static final InterAdIntentFactory Companion = InterAdIntentFactory.INSTANCE;

    public static final int STATE_ONE;

    public static final int STATE_TWO;

    public static final String INTER_AD_KEY;

    /**
     * True only between onResume and onPause.
     */
    public boolean isResumed;

    public final AdCountDownTimer countdownTimer = new AdCountDownTimer(this);

    /**
     * Created on first access, which is the getValue call in onCreate; later accesses reuse the
     * same binding.
     */
    public final Lazy binding = LazyKt.lazy(new ViewBindingFactory(this, 17));

    static {
        STATE_ONE = 1;
        STATE_TWO = 2;
        INTER_AD_KEY = "InterAdKey";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(((RootLayoutBinding) this.binding.getValue()).root);
    }

    @Override
    public final void onPause() {
        // The flag is cleared and the timer cancelled before super.onPause, so neither outlives
        // the foreground period.
        this.isResumed = false;
        this.countdownTimer.cancel();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super.onResume runs first; the flag is then set and the timer started on every resume,
        // including after each pause.
        super.onResume();
        this.isResumed = true;
        this.countdownTimer.start();
    }
}
