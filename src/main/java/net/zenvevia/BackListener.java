/*
 * Callback invoked when a lock screen should back out or be cleared.
 */
package net.zenvevia;

public abstract interface BackListener {
  public abstract void onBack();
}
