/*
 * Kept for reporting: toString prints "ecpm " and then the value, or "null" while it is unset.
 */
package net.zenvevia;

/**
 * The eCPM a network reported for a loaded ad (as text).
 */
public class EcpmInfo {
    private String ecpm;

    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    @Override
    public String toString() {
        return "ecpm " + ecpm;
    }
}
