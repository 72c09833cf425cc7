package net.zenvevia;

/**
 * Task that forwards readiness to the host's onViewReady.
 */
class ViewReadyTask extends ReadyTask {
    final AdHost host;

    ViewReadyTask (AdHost host1) {
        host = host1;
    }



    @Override
    public void run() {
        host.onViewReady();
    }
}
