package net.zenvevia;

/**
 * Shows the ad when the controller runs its success task.
 */
class LoadSucceededTask extends ActionTask {
    final BaseAdLoader loader;

    LoadSucceededTask (BaseAdLoader loader1) {
        loader = loader1;
    }



    @Override
    public void run() {
        loader.showAd();
    }
}
