/*
 * Task that reports a failure on its loader when the load fails.
 */
package net.zenvevia;

class LoadFailedTask extends Task {
    final BaseAdLoader loader;

    LoadFailedTask (BaseAdLoader loader) {
        this.loader = loader;
    }



    @Override
    public void run() {
        loader.reportFailure();
    }
}
