/*
 * Dual task that finishes its host on the main run and reports a host failure on the fallback
 * path.
 */
package net.zenvevia;

class OnEventHandler extends DualTask {
    final AdHost host;

    OnEventHandler (AdHost host) {
        this.host = host;
    }



    @Override
    public void onFallback() {
        host.reportFailure();
    }



    @Override
    public void run() {
        host.finish();
    }
}
