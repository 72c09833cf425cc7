/*
 * On skip, restores the MRAID ad's closable activity, content and close button as completion does,
 * but also stops the player before hiding its view, since playback may still be running.
 */
package net.zenvevia;

import android.view.View;

class ShowViewsOnSkipAction extends SkipCallback {
    final MraidAdController owner;
    final VideoPlayerView playerView;

    ShowViewsOnSkipAction (MraidAdController owner, VideoPlayerView player) {
        this.owner = owner;
        playerView = player;
    }



    @Override
    public void onSkip() {
        owner.activity.setClosable(true);
        owner.adLayout.getContentView().setVisibility(View.VISIBLE);
        if (owner.adLayout.getCloseButton() != null)
            owner.adLayout.getCloseButton().setVisibility(View.VISIBLE);
        playerView.stop();
        playerView.getView().setVisibility(View.GONE);
    }
}
