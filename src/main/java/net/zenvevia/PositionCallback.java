/*
 * Receives the position of a row whose action icon was clicked.
 */
package net.zenvevia;

public interface PositionCallback {
    void onPositionClick(int position);
}
