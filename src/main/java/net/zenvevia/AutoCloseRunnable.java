/*
 * Runnable that closes its MRAID controller's ad when run; MraidReadyListener posts it on a delay.
 */
package net.zenvevia;

class AutoCloseRunnable implements Runnable {

    final MraidAdController owner;

    AutoCloseRunnable (MraidAdController owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.close();
    }
}
