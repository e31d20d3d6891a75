package androidx.work.impl;

import android.os.Handler;

/**
 * Runs one of several unrelated tasks chosen by a; the types of b and c depend on a, and a
 * mismatch fails with ClassCastException.
 */
public final class Q_2 implements Runnable {
    public final Object c;
    public final Object b;
    public final int a;

    public Q_2(int type, Object target, Object payload) {
        this.a = type;
        this.b = target;
        this.c = payload;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 11:
                audio.AudioTrackConfig trackConfig = (audio.AudioTrackConfig) c;
                audio.AudioEventRelay audioRelay = ((audio.AudioOutputRenderer) ((com.google.android.material.internal.d_2) b).a).eventRelay;
                Handler relayHandler = audioRelay.handler;
                // Without a handler the track config event is dropped.
                if (relayHandler != null) {
                    relayHandler.post(new audio.AudioEventTask(audioRelay, trackConfig, 2));
                    break;
                }
                break;
        }
    }
}
