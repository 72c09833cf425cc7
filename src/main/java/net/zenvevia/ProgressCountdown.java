/*
 * Each tick reads the player's position, feeds it to the position tasks, and feeds each new whole
 * second once to the second tasks.
 */
package net.zenvevia;

import android.os.CountDownTimer;

class ProgressCountdown extends CountDownTimer {
	final ProgressTimer owner;

	ProgressCountdown(ProgressTimer owner, long duration, long tick) {
		super(duration, tick);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		for (ProgressTask task : owner.secondTasks) {
			task.onFinish();
		}
		for (ProgressTask task : owner.positionTasks) {
			task.onFinish();
		}
	}

	@Override
	public void onTick(long remaining) {
		// Cancelling stops later ticks; this one still runs to the end.
		if (!owner.owner.isPlaying()) {
			owner.stopTimer();
		}
		int progress = 0;
		try {
			progress = owner.owner.videoView.getCurrentPosition();
			remaining = owner.durationMs - progress;
		} catch (IllegalStateException e) {
			// Fall back to the timer's own count if the player is in an
			// illegal state
			progress = (int) (owner.durationMs - remaining);
		}

		owner.remainingMs = remaining;
		// The long division already truncates: durationMs 30000 with 12450 left gives second 17.
		int second = (int) Math.floor((owner.durationMs - owner.remainingMs) / 1000);
		for (ProgressTask task : owner.positionTasks) {
			task.onTick(progress);
		}
		// Many 20 ms ticks fall in one second; firedSeconds lets each second reach the tasks once.
		if (!owner.firedSeconds.contains(second)) {
			for (ProgressTask task : owner.secondTasks) {
				task.onTick(second);
			}
			owner.firedSeconds.add(second);
		}
	}
}
