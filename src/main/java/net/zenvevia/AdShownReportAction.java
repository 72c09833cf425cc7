/*
 * Ready callback that reports an onAdShown event, carrying its video ad's info, to the shared ad
 * manager.
 */
package net.zenvevia;

class AdShownReportAction extends ReadyCallback {
    final VideoAdImpl owner;

    AdShownReportAction (VideoAdImpl owner) {
        this.owner = owner;
    }



    @Override
    public void onReady() {
        AdManager.getInstance().trackEvent("onAdShown", owner.getAdInfo());
    }
}
