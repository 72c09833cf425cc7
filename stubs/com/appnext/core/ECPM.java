package com.appnext.core;

/**
 * Stand-in for the Appnext SDK: an ad's eCPM. The stand-in never loads an ad, so none is made.
 */
public class ECPM {
    private float ecpm;

    public float getEcpm() {
        return ecpm;
    }
}
