/*
 * Holds one fixed integer constant, named for a view entry.
 */
package net.zenvevia;

public final class ViewIds {

    public static final int viewMain = 2131296575;
}
