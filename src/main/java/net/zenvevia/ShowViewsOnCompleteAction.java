/*
 * When the overlay video finishes, makes the MRAID ad's activity closable again, shows its content
 * and any close button, and hides the player view, undoing what playVideo hid.
 */
package net.zenvevia;

import android.view.View;

class ShowViewsOnCompleteAction extends CompletionCallback {
    final MraidAdController owner;
    final VideoPlayerView playerView;

    ShowViewsOnCompleteAction (MraidAdController owner, VideoPlayerView player) {
        this.owner = owner;
        playerView = player;
    }



    @Override
    public void onComplete() {
        owner.activity.setClosable(true);
        owner.adLayout.getContentView().setVisibility(View.VISIBLE);
        if (owner.adLayout.getCloseButton() != null)
            owner.adLayout.getCloseButton().setVisibility(View.VISIBLE);
        playerView.getView().setVisibility(View.GONE);
    }
}
