package androidx.work.impl.utils.futures;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future completed from outside: i sets its value, j its failure.
 */
public final class i_2<V> extends AbstractFuture<V> {
    public boolean i(V value) {
        return set(value);
    }

    public boolean j(Throwable throwable) {
        return setException(throwable);
    }
}
