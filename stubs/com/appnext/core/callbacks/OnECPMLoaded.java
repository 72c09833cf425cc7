package com.appnext.core.callbacks;

import com.appnext.core.ECPM;

/**
 * Stand-in for the Appnext SDK: the answer to an eCPM request.
 */
public interface OnECPMLoaded {
    void ecpm(ECPM ecpm);

    void error(String error);
}
