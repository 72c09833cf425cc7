/*
 * Ready callback that makes the MRAID ad's activity non-closable once the overlay video player is
 * ready.
 */
package net.zenvevia;

class DisableCloseAction extends ReadyCallback {
    final MraidAdController owner;

    DisableCloseAction (MraidAdController owner) {
        this.owner = owner;
    }



    @Override
    public void onReady() {
        owner.activity.setClosable(false);
    }
}
