/*
 * Holds duration, remaining time and two task lists, driven by a countdown ticking every 20 ms:
 * second tasks get whole elapsed seconds, position tasks get player positions.
 */
package net.zenvevia;

import android.os.CountDownTimer;

import java.util.ArrayList;

public class ProgressTimer {
	final VideoPlayerView owner;
	long remainingMs;
	long durationMs;
	ArrayList<ProgressTask> secondTasks;
	ArrayList<ProgressTask> positionTasks;
	/**
	 * Elapsed seconds already sent to the second tasks, so each goes out once.
	 */
	ArrayList<Integer> firedSeconds;
	CountDownTimer countdown;

	public ProgressTimer(VideoPlayerView owner, long duration) {
		this.owner = owner;
		this.secondTasks = new ArrayList<ProgressTask>();
		this.positionTasks = new ArrayList<ProgressTask>();
		this.firedSeconds = new ArrayList<Integer>();
		this.durationMs = duration;
		this.remainingMs = duration;
		createTimer();
	}

	void createTimer() {
		// The countdown spans remainingMs, which equals the full duration when called from the
		// constructor.
		this.countdown = new ProgressCountdown(this, this.remainingMs, 20);
	}

	public void addSecondTask(ProgressTask task) {
		this.secondTasks.add(task);
	}

	public void addPositionTask(ProgressTask task) {
		this.positionTasks.add(task);
	}

	public void stopTimer() {
		this.countdown.cancel();
	}

	public void pauseTimer() {
		this.countdown.cancel();
	}

	public void startTimer() {
		this.countdown.start();
	}
}
