/*
 * Carries one command code and its string argument from the JavaScript bridge thread to the main
 * thread, where run dispatches to the matching controller method.
 */
package net.zenvevia;

import android.net.Uri;

/**
 * An MRAID page's command, run on the main thread.
 */
class MraidCommand implements Runnable {
    /**
     * Codes set by MraidBridge; with any other value run does nothing.
     */
    static final int CLOSE = 0;
    static final int OPEN = 1;
    static final int PLAY_VIDEO = 2;
    static final int ORIENTATION = 3;

    final MraidController controller;
    final int command;
    final String argument;

    MraidCommand(MraidController controller, int command, String argument) {
        this.controller = controller;
        this.command = command;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (command) {
            case CLOSE:
                controller.close();
                break;
            case OPEN:
                // The string becomes a Uri here, on the main thread, just before the controller
                // gets it.
                controller.openUrl(Uri.parse(argument));
                break;
            case PLAY_VIDEO:
                controller.playVideo(Uri.parse(argument));
                break;
            case ORIENTATION:
                // Passed through as the JSON text the page built.
                controller.setOrientationProperties(argument);
                break;
        }
    }
}
