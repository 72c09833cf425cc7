/*
 * Action task that finishes its host when run.
 */
package net.zenvevia;

class ClosedTask extends ActionTask {
    final AdHost host;

    ClosedTask (AdHost host) {
        this.host = host;
    }



    @Override
    public void run() {
        host.finish();
    }
}
