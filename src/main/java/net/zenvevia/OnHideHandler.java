/*
 * On completion, runs the host's completion task if one is set, then tracks a click only when
 * impression tracking returns true.
 */
package net.zenvevia;

class OnHideHandler extends CompletionCallback {
    final AdHost host;

    OnHideHandler (AdHost host) {
        this.host = host;
    }



    @Override
    public void onComplete() {
        if (host.completionTask != null)
            host.completionTask.run();
        if (host.trackImpression())
            host.trackClick();
    }
}
