/*
 * Callbacks through which PatternView reports a finished gesture: a match, a first pattern set, a
 * confirmation result, a recorded failure or a too-short attempt.
 */
package net.zenvevia;

public interface PatternListener {
	public void onPatternMatched(String pattern);
    public void onPatternSet(String pattern);
    public void onPatternRecorded(String pattern, long time);
    public void onPatternConfirmed(boolean confirmed, String pattern);
    public void onTooShort();
    public void onClear();
}
