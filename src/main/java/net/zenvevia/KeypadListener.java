/*
 * Callbacks a keypad uses to report PIN entry, confirmation, mismatch, results and clearing.
 */
package net.zenvevia;

public interface KeypadListener {
public void onPinConfirmed(String pin);

public void onPinMismatch(String first, String second);

public void onResult(boolean matches, long time);

public void onFirstPinEntered(String pin);

public void onClear();

}
