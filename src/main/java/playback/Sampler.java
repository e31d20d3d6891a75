package playback;

import control.Controller;

/**
 * Playback speed, volume and track selection.
 */
public interface Sampler {
    boolean setSpeed(float value);

    Controller getTrackSelector();

    float getMinVolume();

    float getDefaultVolume();
}
