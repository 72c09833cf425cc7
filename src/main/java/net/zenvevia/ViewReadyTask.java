/*
 * Ready task that calls its host's onViewReady when run.
 */
package net.zenvevia;

class ViewReadyTask extends ReadyTask {
    final AdHost host;

    ViewReadyTask (AdHost host) {
        this.host = host;
    }



    @Override
    public void run() {
        host.onViewReady();
    }
}
