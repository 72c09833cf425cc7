package net.zenvevia;

/**
 * Reports the loader's failure when the controller runs its failure task.
 */
class LoadFailedTask extends Task {
    final BaseAdLoader loader;

    LoadFailedTask (BaseAdLoader loader1) {
        loader = loader1;
    }



    @Override
    public void run() {
        loader.reportFailure();
    }
}
