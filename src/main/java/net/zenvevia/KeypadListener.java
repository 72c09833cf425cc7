package net.zenvevia;

/**
 * Set on the KeypadView through PinPanel.setListener.
 */
public interface KeypadListener {
public void onPinConfirmed(String pin);

public void onCompare(String last, String comparator);

public void onResult(boolean matches, long time);

public void onSubmit(String input);

public void onClear();

}
