/*
 * Final class that declares no fields, constructors or methods.
 */
package net.zenvevia;

public final class EmptyHolder3 {
}
