/*
 * Declares a public class with no fields or methods.
 */
package net.zenvevia;

public class RecordStoreStub {

}
