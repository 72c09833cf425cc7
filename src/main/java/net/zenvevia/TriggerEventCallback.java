/*
 * Receives the result of the script that MraidAdController.triggerEvent runs through
 * evaluateJavascript on KitKat and later.
 */
package net.zenvevia;

import android.webkit.ValueCallback;

class TriggerEventCallback implements ValueCallback<String> {
    final MraidAdController owner;

    TriggerEventCallback (MraidAdController owner) {
        this.owner = owner;
    }



    // The script result is not used.
    @Override
    public void onReceiveValue(String value) {
    }
}
