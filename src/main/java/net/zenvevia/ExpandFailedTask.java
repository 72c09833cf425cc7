package net.zenvevia;

/**
 * Task that reports failure on the given host when run.
 */
class ExpandFailedTask extends Task {
    final AdHost host;

    ExpandFailedTask (AdHost host1) {
        host = host1;
    }



    @Override
    public void run() {
        host.reportFailure();
    }
}
