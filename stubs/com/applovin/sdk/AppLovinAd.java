package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's ad type, handed to the listeners. The stand-in never fills, so
 * it has no instances.
 */
public interface AppLovinAd {
}
