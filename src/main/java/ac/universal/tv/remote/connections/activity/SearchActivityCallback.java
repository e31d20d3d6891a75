/*
 * No-argument callback tied to one of the search screens, with its meaning set by kind. Kind 0
 * opens the remote, kind 2 resets the shared RemoteState, and kind 1 and the default inflate a
 * MainScreenBinding from the owner's layout inflater. Kinds 0 to 2 need the owner to be a
 * SearchActivity and all other kinds a SearchActivityCasting; otherwise the cast throws.
 */
package ac.universal.tv.remote.connections.activity;

import kotlin.Unit;

import functions.ActionFunction;

import app.binding2.MainScreenBinding;
import app.remote2.RemoteState;
import app.ui.remote.BaseRemoteActivity;

public final class SearchActivityCallback implements ActionFunction {
    public final int kind;
    public final BaseRemoteActivity owner;

    public SearchActivityCallback(BaseRemoteActivity baseRemoteActivity, int i) {
        this.kind = i;
        this.owner = baseRemoteActivity;
    }

    @Override // functions.ActionFunction
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SearchActivity searchActivity = (SearchActivity) this.owner;
                searchActivity.openRemote();
                return Unit.INSTANCE;
            case 1:
                // Unlike the Unit branches, this returns the newly inflated binding as the
                // callback's result.
                return MainScreenBinding.inflate(((SearchActivity) this.owner).getLayoutInflater());
            case 2:
                SearchActivity searchActivity2 = (SearchActivity) this.owner;
                RemoteState.getInstance(searchActivity2).reset();
                return Unit.INSTANCE;
            default:
                return MainScreenBinding.inflate(((SearchActivityCasting) this.owner).getLayoutInflater());
        }
    }
}
