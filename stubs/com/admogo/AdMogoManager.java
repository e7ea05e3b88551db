/*
 * Stand-in for the ad SDK's manager, which can't be had here. It shows no ads, so there is nothing
 * to clear.
 */
package com.admogo;

public class AdMogoManager {

    public static void clear() {
    }

}
