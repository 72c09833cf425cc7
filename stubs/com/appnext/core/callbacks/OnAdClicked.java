package com.appnext.core.callbacks;

/**
 * Stand-in for the Appnext SDK's ad event callback.
 */
public interface OnAdClicked {
    void adClicked();
}
