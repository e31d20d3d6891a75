package z0;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/**
 * An accessibility action on a view; perform hands on to onViewAction.
 */
public interface ViewActionHandler extends AccessibilityViewCommand {
    boolean onViewAction(View view);

    @Override
    default boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return onViewAction(view);
    }
}
