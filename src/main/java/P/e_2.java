package P;

import android.os.RemoteException;

/**
 * Client side of the Custom Tabs service: Z asks it for a new session that reports to the callback.
 */
public abstract class e_2 implements h_2 {
    public abstract boolean Z(b_2 callback) throws RemoteException;
}
