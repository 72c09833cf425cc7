/*
 * Start callback that, once started, runs the video ad's click task if one is set, then opens the
 * stored URL externally.
 */
package net.zenvevia;

class DelayedUrlLoadAction extends StartCallback {
    final VideoAdImpl owner;
    final String url;

    DelayedUrlLoadAction (VideoAdImpl owner, String url) {
        this.owner = owner;
        this.url = url;
    }



    @Override
    public void onStart() {
        if (owner.clickTask != null)
            owner.clickTask.run();
        owner.openExternalUrl(url);
    }
}
