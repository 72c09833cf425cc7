/*
 * Runs when the MRAID web view reports ready. It shows the content, moves the state to default,
 * fires ready in the page and schedules auto-close.
 */
package net.zenvevia;

import org.json.JSONArray;

class MraidReadyListener implements ReadyListener {
    final MraidAdController owner;

    MraidReadyListener (MraidAdController owner) {
        this.owner = owner;
    }



    @Override
    public void onReady() {
        owner.adLayout.showContent();

        owner.setState("default");

        owner.triggerEvent("ready", new JSONArray());

        // Seconds from the ad data become milliseconds; e.g. xButtonAfter 0, xButtonCountdown 5
        // and autoClose 3 give 3000, which is raised to 6000.
        int countdownStart = owner.adData.optInt("xButtonAfter", 0) * 1000;
        int timeout = owner.adData.optInt("xButtonCountdown", 5) * 1000;
        int closeTime = owner.adData.optInt("autoClose", 10) * 1000;

        // Auto-close must come at least one second after the close button countdown ends.
        if (closeTime <= countdownStart + timeout) closeTime = countdownStart + timeout + 1000;
        owner.webView.postDelayed(owner.closeTask, closeTime);
    }
}
