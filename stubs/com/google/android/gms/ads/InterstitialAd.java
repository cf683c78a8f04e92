/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not rebuilt here: no network, no
 * ads shown. Only the members that PlayActivity calls.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * loadAd marks an ad loaded; show() uses it up and tells the listener that the ad was closed.
 */
public class InterstitialAd {

    private String adUnitId;

    private AdListener adListener;

    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
