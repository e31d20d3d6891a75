/*
 * Adds an AdMob AdSize to the ADUnitType settings for banner units.
 */
package com.bradetro.line.adsmanager;

import com.google.android.gms.ads.AdSize;

public interface BannerADUnit extends ADUnitType {
    AdSize getAdSizeAM();

    void setAdSizeAM(AdSize adSize);
}
