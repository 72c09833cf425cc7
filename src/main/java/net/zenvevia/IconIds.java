/*
 * Holds five fixed integer constants, one for each named icon entry.
 */
package net.zenvevia;

public final class IconIds {

    public static final int iconBack = 2130837647;
    public static final int iconFolder = 2130837605;
    public static final int iconHome = 2130837668;
    public static final int iconTrash = 2130837666;
    public static final int iconClose = 2130837662;
}
