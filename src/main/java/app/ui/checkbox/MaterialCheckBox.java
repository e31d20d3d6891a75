/*
 * A checkbox view that can tint its button from theme colours instead of a fixed tint.
 * Construction wraps the context through ThemeContexts.wrap and reads the styled attributes once.
 * If attribute 0 is set it applies that tint, and it stores attribute 1 as useMaterialThemeColors.
 * The theme tint is applied through setUseMaterialThemeColors, either directly or on attach, and
 * its ColorStateList is built lazily and cached in tintList.
 */
package app.ui.checkbox;

import ac.universal.tv.remote.R;

import androidx.appcompat.widget.AppCompatRadioButton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.datastore.preferences.protobuf.W0_2;

import com.bumptech.glide.f_2;
import com.google.android.material.internal.v_2;

import styles.CallbackHolder;
import theme.ThemeContexts;

public final class MaterialCheckBox extends AppCompatRadioButton {
    /**
     * Rows match in order, and a negated attribute means the state must be absent. The four rows
     * therefore cover enabled and disabled, each checked and unchecked.
     */
    public static final int[][] stateList = {
        new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;

    public MaterialCheckBox(Context context) {
        this(context, null);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once per view; later calls reuse the cached list.
        if (this.tintList == null) {
            int[] iArr = new int[4];
            int activeColor = f_2.x(this, R.attr.colorControlActivated);
            int x2 = f_2.x(this, R.attr.colorOnSurface);
            int baseColor = f_2.x(this, R.attr.colorSurface);
            // Entry n is the colour for row n of stateList; both disabled rows use identical
            // arguments.
            iArr[0] = f_2.R(1.0f, baseColor, activeColor);
            iArr[1] = f_2.R(0.54f, baseColor, x2);
            iArr[2] = f_2.R(0.38f, baseColor, x2);
            iArr[3] = f_2.R(0.38f, baseColor, x2);
            this.tintList = new ColorStateList(stateList, iArr);
        }
        return this.tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skipping when a tint already exists keeps a tint set from attributes or by code.
        if (this.useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears any tint, including one read from attributes.
            setButtonTintList(null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.radioButtonStyle);
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet, int i) {
        super(ThemeContexts.wrap(context, attributeSet, i, 2132018320), attributeSet, i);
        Context context2 = getContext();
        TypedArray attributes = v_2.k(context2, attributeSet, CallbackHolder.MATERIAL_CHECK_BOX, i, 2132018320);
        if (attributes.hasValue(0)) {
            setButtonTintList(W0_2.n(context2, attributes, 0));
        }
        this.useMaterialThemeColors = attributes.getBoolean(1, false);
        attributes.recycle();
    }
}
