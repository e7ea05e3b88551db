/*
 * Stand-in for the ad SDK's listener, which can't be had here: the app builds and runs without ads.
 * Only the callbacks that the activities implement.
 */
package com.admogo;

public interface AdMogoListener {

    public void onClickAd();

    public void onFailedReceiveAd();

    public void onReceiveAd();

}
