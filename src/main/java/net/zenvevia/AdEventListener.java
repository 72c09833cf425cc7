/*
 * Declares an empty public listener interface with no methods of its own.
 */
package net.zenvevia;

public interface AdEventListener {
}
