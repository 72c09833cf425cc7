package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's listener type. It has no methods, as the app's classes that
 * implement it declare none.
 */
public interface AppLovinAdRewardListener {
}
