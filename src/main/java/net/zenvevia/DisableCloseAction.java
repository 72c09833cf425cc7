package net.zenvevia;

/**
 * Blocks closing the activity once the inline video is ready.
 */
class DisableCloseAction extends ReadyCallback {
    final MraidAdController owner;

    DisableCloseAction (MraidAdController owner1) {
        owner = owner1;
    }



    @Override
    public void onReady() {
        owner.activity.setClosable(false);
    }
}
