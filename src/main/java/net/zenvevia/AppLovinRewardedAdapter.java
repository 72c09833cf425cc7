package net.zenvevia;

/**
 * AppLovin's rewarded-video adapter: its listeners and holder only keep a reference to it, and it
 * has no members of its own.
 */
public class AppLovinRewardedAdapter {
}
