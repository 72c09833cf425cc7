/*
 * Turns the owner's sound off on a click, then refreshes the icon to match.
 */
package net.zenvevia;

import android.view.View;

class SoundOffClickListener implements View.OnClickListener {
	final VideoPlayerView owner;

	SoundOffClickListener(VideoPlayerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setSound(false);
		owner.updateSoundIcon();
	}
}
