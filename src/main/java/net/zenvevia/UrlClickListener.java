/*
 * A single-method callback that receives the followed link as a string.
 */
package net.zenvevia;

/**
 * Told of a link the user follows in an ad page.
 */
public interface UrlClickListener {
    void onUrlClick(String url);
}
