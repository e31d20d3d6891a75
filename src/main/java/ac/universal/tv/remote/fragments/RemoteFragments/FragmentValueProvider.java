/*
 * Builds an object for RemoteFragment chosen by caseIndex. Index 0 inflates a
 * RecyclerControlBinding from the fragment's layout inflater with no parent, and any other index
 * creates an AttachmentsAdapter bound to the fragment. Each invoke call returns a newly created
 * object.
 */
package ac.universal.tv.remote.fragments.RemoteFragments;

import adapters2.AttachmentsAdapter;
import app.binding2.RecyclerControlBinding;
import functions.ActionFunction;

public final class FragmentValueProvider implements ActionFunction {
    public final int caseIndex;
    public final RemoteFragment fragment;
    public FragmentValueProvider(final RemoteFragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override

    public final Object invoke() {
        RemoteFragment fragment = this.fragment;
        switch (caseIndex) {
            default:
                RemoteFragment.Companion companion = RemoteFragment.Companion;
                return new AttachmentsAdapter(fragment);

            case 0:
                companion = RemoteFragment.Companion;
                return RecyclerControlBinding.inflate(fragment.getLayoutInflater(), null);

        }
    }

}
