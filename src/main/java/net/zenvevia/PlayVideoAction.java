/*
 * Dual task that restarts the video ad's player. run plays the URI from its URL source, while the
 * fallback plays the ad's own video URL, both with the ad's duration hint.
 */
package net.zenvevia;

import android.net.Uri;

class PlayVideoAction extends DualTask {
    final VideoAdImpl owner;
    final UrlSource urlSource;

    PlayVideoAction (VideoAdImpl owner, UrlSource source) {
        this.owner = owner;
        urlSource = source;
    }



    @Override
    public void onFallback() {
        try {
            owner.videoPlayer.reset();
            owner.videoPlayer.play(Uri.parse(owner.videoUrl), owner.durationHint);
        } catch (VideoPlayerException e) {
            if (owner.errorTask != null)
                owner.errorTask.run();
        }
    }



    @Override
    public void run() {
        try {
            // The player is reset before every play; a VideoPlayerException runs the ad's error
            // task if one is set and is otherwise dropped.
            owner.videoPlayer.reset();
            owner.videoPlayer.play(urlSource.getUri(), owner.durationHint);
        } catch (VideoPlayerException e) {
            if (owner.errorTask != null)
                owner.errorTask.run();
        }
    }
}
