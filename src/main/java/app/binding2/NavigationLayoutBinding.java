/*
 * Holds the navigation page's views as a caller passes them in; the constructor only stores them.
 * No getRoot is defined, so callers read root directly.
 */
package app.binding2;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ac.universal.tv.remote.decoration.corners.DynamicCornerLinearLayout;

/**
 * The navigation page (fragment_navigation), built by FragmentAction kind 1: the media, YouTube
 * and browser cards, the cast name rows and button, and the overflow menu.
 */
public final class NavigationLayoutBinding {
    /**
     * The page's coordinator root, read directly by callers.
     */
    public final CoordinatorLayout root;
    public final LinearLayout imageFiles;
    public final LinearLayout videoFiles;
    public final LinearLayout musicFiles;
    public final LinearLayout youtube;
    public final LinearLayout browser;
    /**
     * Two layouts of the same type, for the not-connected and connected cast states; swapping the
     * two arguments would still compile.
     */
    public final DynamicCornerLinearLayout castNameLayout;
    public final DynamicCornerLinearLayout castNameLayoutConnected;
    /**
     * The text view for the cast device's name.
     */
    public final TextView deviceNameText;
    public final AppCompatButton castBtn;
    public final LinearLayout overFlowMenu;

    /**
     * Six parameters are LinearLayouts (five cards and the overflow menu), so passing them out of
     * order compiles but binds clicks to the wrong view. Nothing is checked for null.
     */
    public NavigationLayoutBinding(CoordinatorLayout root, LinearLayout imageFiles, LinearLayout videoFiles,
            LinearLayout musicFiles, LinearLayout youtube, LinearLayout browser,
            DynamicCornerLinearLayout castNameLayout, DynamicCornerLinearLayout castNameLayoutConnected,
            TextView deviceNameText, AppCompatButton castBtn, LinearLayout overFlowMenu) {
        this.root = root;
        this.imageFiles = imageFiles;
        this.videoFiles = videoFiles;
        this.musicFiles = musicFiles;
        this.youtube = youtube;
        this.browser = browser;
        this.castNameLayout = castNameLayout;
        this.castNameLayoutConnected = castNameLayoutConnected;
        this.deviceNameText = deviceNameText;
        this.castBtn = castBtn;
        this.overFlowMenu = overFlowMenu;
    }
}
