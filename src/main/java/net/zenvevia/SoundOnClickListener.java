/*
 * Turns the owner's sound on on a click, then refreshes the icon to match.
 */
package net.zenvevia;

import android.view.View;

class SoundOnClickListener implements View.OnClickListener {
	final VideoPlayerView owner;

	SoundOnClickListener(VideoPlayerView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.setSound(true);
		owner.updateSoundIcon();
	}
}
