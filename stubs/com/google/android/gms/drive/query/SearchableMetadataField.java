package com.google.android.gms.drive.query;

/**
 * Stand-in of a Drive metadata field a query can filter on.
 */
public class SearchableMetadataField<T> {
}
