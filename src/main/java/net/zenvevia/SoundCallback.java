/*
 * Abstract hook for sound changes, taking whether sound is now on.
 */
package net.zenvevia;

public abstract class SoundCallback {
	public abstract void onSoundChanged(boolean isOn);
}
