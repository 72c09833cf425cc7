package net.zenvevia;

/**
 * Subclasses receive the MediaPlayer error codes unchanged, plus the owner's video URL.
 */
public abstract class ErrorCallback {
	/**
	 * Triggered when an error occurs during media playback. For more about the what and extra parameters, see {@link android.media.MediaPlayer.OnErrorListener}.
	 * 
	 * @param what
	 *            - type of error
	 * @param extra
	 *            - extra code specific to the error
	 * @param url
	 *            - the url of the video
	 */
	public abstract void onError(int what, int extra, String url);
}
