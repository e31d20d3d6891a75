/*
 * When the class loads, the static block sets ZERO to 0, reads Interpolators.LINEAR and creates a
 * main-looper Handler with a D_2 callback.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import animation.Interpolators;

import com.bumptech.glide.load.engine.D_2;

public abstract class UiHandlerHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        LinearInterpolator linear = Interpolators.LINEAR;
        new Handler(Looper.getMainLooper(), new D_2(1));
    }
}
