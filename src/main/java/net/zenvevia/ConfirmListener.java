/*
 * Callback invoked once a lock screen accepts the entered credential.
 */
package net.zenvevia;

public abstract interface ConfirmListener {
  public abstract void onConfirm();
}
