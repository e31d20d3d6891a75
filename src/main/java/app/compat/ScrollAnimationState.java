/*
 * Computes a scroll ramp value from the recorded start and stop times.
 */
package app.compat;

public final class ScrollAnimationState {
    public int accelDuration;
    public int decelDuration;
    public int startPosition;
    public float blendWeight;
    public float scrollScale;
    public long lastTime;
    public long startTime;
    public long stopTime;
    public float startVelocity;

    // Ramp value of the scroll animation at the given time
    public final float getScrollProgress(long currentTime) {
        if(currentTime < this.startTime) {
            return 0.0f;
        }
        long stop = this.stopTime;
        // A negative stopTime means no stop yet, so the value rises linearly from 0 to 0.5 over
        // accelDuration and then holds.
        if(stop < 0L || currentTime < stop) {
            return CommandClickListener.clamp(((float)(currentTime - this.startTime)) / ((float)this.accelDuration), 0.0f, 1.0f) * 0.5f;
        }
        // After the stop, the decel fraction is scaled by blendWeight and offset by its
        // complement: blendWeight 0.5 halfway through gives 0.5*0.5+0.5 = 0.75.
        return this.blendWeight * CommandClickListener.clamp(((float)(currentTime - stop)) / ((float)this.decelDuration), 0.0f, 1.0f) + (1.0f - this.blendWeight);
    }
}
