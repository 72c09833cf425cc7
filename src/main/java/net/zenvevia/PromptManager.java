/*
 * Eager singleton with no state of its own; the time is kept in Prefs.
 */
package net.zenvevia;

/**
 * Bookkeeping of the rate prompt: stores when it was last shown.
 */
public class PromptManager {
    private static final PromptManager instance = new PromptManager();

    public static PromptManager getInstance() {
        return instance;
    }

    public void markShown() {
        // Wall-clock milliseconds, overwritten on every call.
        Prefs.setLong("rate_prompt_shown_time", System.currentTimeMillis());
    }
}
