package listeners;

import android.app.Activity;
import android.view.View;

import ac.universal.tv.remote.searchView.SearchView;
import ac.universal.tv.remote.utils.viewutils.RepeatingImageButton;

/**
 * One click listener for several screens; kind picks what the click does. Kind 1 is the search
 * button of a SearchView; kind 2 a tap on a RepeatingImageButton; kind 12 the action button of the instructions dialog; kinds 15 to 18 are the back buttons of the Samsung guides and the FAQ.
 * Kinds whose screens are not in the build yet do nothing.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                SearchView searchView = (SearchView) target;
                if (searchView.eventListener != null) {
                    searchView.eventListener.onSearch(searchView.getKeywords());
                }
                return;
            }
            case 2:
                // A RepeatingImageButton's tap goes to the listener its setOnClickListener stored.
                ((RepeatingImageButton) target).clickListener.onClick(view);
                return;
            case 12:
                // The instructions dialog is not cancellable: its action button closes it.
                ((ac.universal.tv.remote.dialogs.InstructionsDialog) target).dismiss();
                return;
            case 15:
            case 16:
            case 17:
            case 18:
                ((Activity) target).onBackPressed();
                return;
            default:
        }
    }
}
