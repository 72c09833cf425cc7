/*
 * An immutable holder for one slot name. For slot "main", toString gives ResultInfo{main}, which
 * appears in log lines.
 */
package net.zenvevia;

/**
 * The payload of an ObjectCallback: which ad slot the answer is for.
 */
public class ResultInfo {
    public final String slot;

    public ResultInfo(String slot) {
        this.slot = slot;
    }

    @Override
    public String toString() {
        return "ResultInfo{" + slot + "}";
    }
}
