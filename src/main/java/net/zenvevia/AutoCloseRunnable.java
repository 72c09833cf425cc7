package net.zenvevia;

/**
 * Posted delayed on the WebView; closes the ad when it fires.
 */
class AutoCloseRunnable implements Runnable {

    final MraidAdController owner;

    AutoCloseRunnable (MraidAdController owner1) {
        owner = owner1;
    }


    @Override
    public void run() {
        owner.close();
    }
}
