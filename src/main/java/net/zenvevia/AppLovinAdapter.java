package net.zenvevia;

/**
 * AppLovin's interstitial adapter: its listeners and callback holder only keep a reference to it,
 * and it has no members of its own.
 */
public class AppLovinAdapter {
}
