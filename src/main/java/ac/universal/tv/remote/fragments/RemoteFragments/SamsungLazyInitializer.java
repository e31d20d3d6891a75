/*
 * Deferred factory for a SamsungRemoteFragment whose type picks what invoke() builds: type 0
 * inflates a RecyclerControlBinding from the fragment's layout inflater with a null parent, and
 * any other type creates an AttachmentsAdapter bound to the fragment. Each call builds a new
 * object; nothing is cached here.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import functions.ActionFunction;
import app.binding2.RecyclerControlBinding;
import adapters2.AttachmentsAdapter;

public final class SamsungLazyInitializer implements ActionFunction {
    public final int type;
    public final SamsungRemoteFragment fragment;

    public SamsungLazyInitializer(SamsungRemoteFragment samsungRemoteFragment, int i) {
        this.type = i;
        this.fragment = samsungRemoteFragment;
    }

    @Override // ActionFunction
    public final Object invoke() {
        int i = this.type;
        SamsungRemoteFragment samsungRemoteFragment = this.fragment;
        switch (i) {
            case 0:
                return RecyclerControlBinding.inflate(samsungRemoteFragment.getLayoutInflater(), null);
            default:
                return new AttachmentsAdapter(samsungRemoteFragment);
        }
    }
}
