package P;

import android.os.Binder;

/**
 * Binder that receives the Custom Tabs service's callbacks.
 */
public abstract class b_2 extends Binder {
}
