/*
 * Receives a row's action-icon click by its position.
 */
package net.zenvevia;

public interface SelectionListener {
    void onActionClick(int position);
}
