/*
 * Supplies one of two values from SplashActivity$onCreate$7 when invoked: kind 0 picks the primary
 * value, and every other kind, negative included, picks the secondary one.
 */
package ac.universal.tv.remote.activity;

import functions.ActionFunction;

public final class SplashOnCreateAction implements ActionFunction {
    public final int kind;

    public SplashOnCreateAction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SplashActivity$onCreate$7.primaryValue();
            default:
                return SplashActivity$onCreate$7.secondaryValue();
        }
    }
}
