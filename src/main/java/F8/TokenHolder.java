/*
 * Holds an object target and an int index, and the constructor used decides the shape. The
 * no-argument form makes target a 256-slot array that append fills in order. onViewAction treats
 * target as a BottomSheetBehavior and index as the state to set. The two-argument form stores any
 * object with any index.
 */
package F8;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import constraint.solver.ArrayRow;

import z0.ViewActionHandler;

public class TokenHolder implements ViewActionHandler {
    public int index;
    public Object target;

    public TokenHolder() {
        this.target = new Object[256];
    }

    public void append(ArrayRow arrayRow) {
        int i = this.index;
        Object[] objArr = (Object[]) this.target;
        // Once index reaches 256 the row is dropped without error, so index always equals the
        // number of stored rows.
        if (i < objArr.length) {
            objArr[i] = arrayRow;
            this.index = i + 1;
        }
    }

    @Override
    public boolean onViewAction(View view) {
        // This requires target to be a BottomSheetBehavior, otherwise ClassCastException is
        // thrown; the return value true reports the action handled.
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
        bottomSheetBehavior.setState(this.index);
        return true;
    }

    /**
     * Leaves target null and index 0.
     */
    public TokenHolder(int i) {
    }

    public TokenHolder(Object obj, int i) {
        this.target = obj;
        this.index = i;
    }
}
