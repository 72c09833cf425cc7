/*
 * Holds two fixed integer constants, named for dimension entries.
 */
package net.zenvevia;

public final class DimenIds {

    public static final int dimenBack = 2131165542;
    public static final int dimenFolder = 2131165515;
}
