/*
 * Task that reports a failure on its host when run.
 */
package net.zenvevia;

class ExpandFailedTask extends Task {
    final AdHost host;

    ExpandFailedTask (AdHost host) {
        this.host = host;
    }



    @Override
    public void run() {
        host.reportFailure();
    }
}
