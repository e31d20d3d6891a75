/*
 * Declares the settings an ad unit carries: aspect ratio, ad choices placement, unit ids and
 * AdsPriority.
 */
package com.bradetro.line.adsmanager;

public interface ADUnitType {

    int getMediaAspectRatio();
    void setMediaAspectRatio(int mediaAspectRatio);

    int getAdChoicesPlacement();
    void setAdChoicesPlacement(int adChoicesPlacement);

    int getAdUnitIDAM();
    void setAdUnitIDAM(int adUnitId);

    /**
     * Boxed Integer, unlike the int AdMob id, so it may be null.
     */
    Integer getAdUnitIDFB();
    void setAdUnitIDFB(Integer adUnitId);

    AdsPriority getPriority();
    void setPriority(AdsPriority priority);

}
