package net.zenvevia;

/**
 * Callback that receives a selected letter as a string.
 */
public interface LetterListener {
    void onLetterSelected(String letter);
}
