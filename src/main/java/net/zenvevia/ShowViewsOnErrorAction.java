/*
 * On a video player error, restores the MRAID ad as completion does: activity closable, content
 * and close button visible, player view gone. The error codes and URL are not used.
 */
package net.zenvevia;

import android.view.View;

class ShowViewsOnErrorAction extends ErrorCallback {
    final MraidAdController owner;
    final VideoPlayerView playerView;

    ShowViewsOnErrorAction (MraidAdController owner, VideoPlayerView player) {
        this.owner = owner;
        playerView = player;
    }



    @Override
    public void onError(int what, int extra, String videoUrl) {
        owner.activity.setClosable(true);
        owner.adLayout.getContentView().setVisibility(View.VISIBLE);
        if (owner.adLayout.getCloseButton() != null)
            owner.adLayout.getCloseButton().setVisibility(View.VISIBLE);
        playerView.getView().setVisibility(View.GONE);
    }
}
