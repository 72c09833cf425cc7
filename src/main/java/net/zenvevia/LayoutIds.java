/*
 * Holds three fixed integer constants, named for layout entries.
 */
package net.zenvevia;

public final class LayoutIds {

    public static final int layoutBack = 2130968641;
    public static final int layoutFolder = 2130968607;
    public static final int layoutClose = 2130968678;
}
