/*
 * Named features that can be chosen and confirmed through dialogs.
 */
package net.zenvevia;

public enum FeatureType
{

    AUTORECORDING,
    NEWRECORD,
    MISSEDCALLS,
    MEMORYBOOSTER,
    EXITCLEAN,
    QUICKNOTES,
    WIFIOPT,
    LOCK
}
