/*
 * A checked exception, so any caller of play must catch or declare it.
 */
package net.zenvevia;

/**
 * VideoPlayerView could not start a video (no context or no video).
 */
public class VideoPlayerException extends Exception {
    public VideoPlayerException(String message) {
        super(message);
    }
}
