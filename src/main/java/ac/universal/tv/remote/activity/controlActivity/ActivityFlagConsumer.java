/*
 * Callback that receives a Boolean result and, when it is true, asks the held ExternalActivity to
 * call updateRewardedAdVisibility; it always returns kotlin Unit.
 */
package ac.universal.tv.remote.activity.controlActivity;

public final class ActivityFlagConsumer implements functions.ResultCallback 
{
    public final int mode;
    public final ExternalActivity activity;

    public ActivityFlagConsumer(ExternalActivity externalActivity, int i) {
        this.mode = i;
        this.activity = externalActivity;
    }

    /**
     * The argument is cast to Boolean, so a non-Boolean value throws ClassCastException and a null
     * throws NullPointerException on unboxing.
     */
    @Override // functions.ResultCallback
    public final Object invoke(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ExternalActivity externalActivity = this.activity;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Mode 0, mode 1 and any other value all take the same action, so the mode does not change
        // the outcome.
        switch (this.mode) {
            case 0:
                int i = ExternalActivity.DEFAULT_OFFSET;
                if (booleanValue) {
                    externalActivity.updateRewardedAdVisibility();
                }
                break;
            case 1:
                if (booleanValue) {
                    int i2 = ExternalActivity.DEFAULT_OFFSET;
                    externalActivity.updateRewardedAdVisibility();
                }
                break;
            default:
                if (booleanValue) {
                    int i3 = ExternalActivity.DEFAULT_OFFSET;
                    externalActivity.updateRewardedAdVisibility();
                }
                break;
        }
        return unit;
    }
}
