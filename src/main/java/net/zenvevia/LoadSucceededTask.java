/*
 * Action task that shows the loader's ad once its controller reports a successful load.
 */
package net.zenvevia;

class LoadSucceededTask extends ActionTask {
    final BaseAdLoader loader;

    LoadSucceededTask (BaseAdLoader loader) {
        this.loader = loader;
    }



    @Override
    public void run() {
        loader.showAd();
    }
}
