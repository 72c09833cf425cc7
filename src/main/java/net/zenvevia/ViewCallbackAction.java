/*
 * Completion callback that runs the video ad's completion task when one is set, and otherwise does
 * nothing.
 */
package net.zenvevia;

class ViewCallbackAction extends CompletionCallback {
    final VideoAdImpl owner;

    ViewCallbackAction (VideoAdImpl owner) {
        this.owner = owner;
    }



    @Override
    public void onComplete() {
        if (owner.completionTask != null)
            owner.completionTask.run();
    }
}
