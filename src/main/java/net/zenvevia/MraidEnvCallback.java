/*
 * Receives the result of the MRAID environment script that injectEnv runs through
 * evaluateJavascript; it holds only its owner.
 */
package net.zenvevia;

import android.webkit.ValueCallback;

class MraidEnvCallback implements ValueCallback<String> {
    final MraidAdController owner;

    MraidEnvCallback (MraidAdController owner) {
        this.owner = owner;
    }



    // The script result is not used.
    @Override
    public void onReceiveValue(String value) {
    }
}
