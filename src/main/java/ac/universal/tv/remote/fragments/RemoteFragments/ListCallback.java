/*
 * Forwards a list result to one remote fragment's onCreateView handler, chosen by caseIndex: 0
 * goes to the LG fragment, 1 to RemoteFragment and any other value to the Samsung fragment. Both
 * the stored fragment and the argument are cast, so a mismatched fragment type or a non-List
 * argument throws ClassCastException.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import app.remote.ui.RemoteControlFragment;
import functions.ResultCallback;

import java.util.List;

public final class ListCallback implements ResultCallback {
    public final int caseIndex;
    public final RemoteControlFragment fragment;


    public ListCallback(int caseIndex, final RemoteControlFragment fragment) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (caseIndex) {
            default:
                return SamsungRemoteFragment$onCreateView$1.invoke((SamsungRemoteFragment)fragment, (List) p1);
            case 0:
                return  LGRemoteFragment$onCreateView$1$1.invoke((LGRemoteFragment)fragment,(List) p1);
            case 1:
                return RemoteFragment$onCreateView$1.invoke( (RemoteFragment) fragment,  (List) p1);
        }

    }

}
