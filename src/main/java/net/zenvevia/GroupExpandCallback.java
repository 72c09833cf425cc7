/*
 * Receives a child row's action-icon click by group and child position.
 */
package net.zenvevia;

public interface GroupExpandCallback {
    void onChildActionClick(int groupPosition, int childPosition);
}
