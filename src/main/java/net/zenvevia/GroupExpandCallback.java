package net.zenvevia;

/**
 * Called with the group position and the clicked child's position.
 */
public interface GroupExpandCallback {
    void onGroupToggled(int i, int i1);
}
