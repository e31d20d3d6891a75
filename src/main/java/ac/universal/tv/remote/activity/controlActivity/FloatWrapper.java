package ac.universal.tv.remote.activity.controlActivity;

/**
 * Holds one float that is set at construction and never reassigned.
 */
public final class FloatWrapper implements values.FloatValueCallback 
{

    public final float value;

    public FloatWrapper(float f) {
        this.value = f;
    }
}
