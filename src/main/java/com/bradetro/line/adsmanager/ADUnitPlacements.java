/*
 * Pairs each placement with the string resource of its AdMob unit and its own load settings. Every
 * constant starts with AdMob as its priority and no second unit id. Each enum constant is one
 * shared instance, so a setter changes that placement for every caller that uses it.
 */
package com.bradetro.line.adsmanager;

import ac.universal.tv.remote.R;

/**
 * The app's ad placements: the AdMob unit (a string resource) each one loads and how it loads it.
 * Native ads take any media aspect ratio (1) with the AdChoices icon top right (1).
 */
public enum ADUnitPlacements implements ADUnitType {
    /**
     * The argument is a string resource id, not the unit id itself; the unit string must be read
     * from resources.
     */
    SPLASH_SCREEN_INTERSTITIAL(R.string.SPLASH_SCREEN_INTERSTITIAL),
    TIME_BASE_APP_INTERSTITIAL(R.string.TIME_BASE_APP_INTERSTITIAL),
    CLICK_BASE_INTER_AD(R.string.CLICK_BASE_INTER_AD),
    MM_HOME_NATIVE_AD(R.string.MM_HOME_NATIVE_AD),
    MM_IR_REMOTE_CONTROLL_NATIVE_AD(R.string.MM_IR_REMOTE_CONTROLL_NATIVE_AD),
    MM_LANGUAGE_NATIVE_AD(R.string.MM_LANGUAGE_NATIVE_AD),
    MM_MEDIA_NATIVE_AD(R.string.MM_MEDIA_NATIVE_AD),
    MM_SEARCH_NATIVE_AD(R.string.MM_SEARCH_NATIVE_AD);

    private int mediaAspectRatio = 1;
    private int adChoicesPlacement = 1;
    private int adUnitIDAM;
    /**
     * An Integer so it can stay null; no constant sets it.
     */
    private Integer adUnitIDFB;
    private AdsPriority priority = AdsPriority.ADMOB;

    ADUnitPlacements(int adUnitIDAM) {
        this.adUnitIDAM = adUnitIDAM;
    }

    public int getMediaAspectRatio() { return mediaAspectRatio; }
    public void setMediaAspectRatio(int mediaAspectRatio) { this.mediaAspectRatio = mediaAspectRatio; }
    public int getAdChoicesPlacement() { return adChoicesPlacement; }
    public void setAdChoicesPlacement(int adChoicesPlacement) { this.adChoicesPlacement = adChoicesPlacement; }
    public int getAdUnitIDAM() { return adUnitIDAM; }
    /**
     * Takes a string resource id, as the constructor does.
     */
    public void setAdUnitIDAM(int adUnitId) { this.adUnitIDAM = adUnitId; }
    public Integer getAdUnitIDFB() { return adUnitIDFB; }
    public void setAdUnitIDFB(Integer adUnitId) { this.adUnitIDFB = adUnitId; }
    public AdsPriority getPriority() { return priority; }
    public void setPriority(AdsPriority priority) { this.priority = priority; }
}
