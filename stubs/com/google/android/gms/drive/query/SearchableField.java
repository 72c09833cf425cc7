package com.google.android.gms.drive.query;

/**
 * Stand-in of the Drive fields a query can filter on: the title.
 */
public class SearchableField {
    /**
     * Only TITLE exists here; Drive's SearchableField also has MIME_TYPE, TRASHED and others.
     */
    public static final SearchableMetadataField<String> TITLE = new SearchableMetadataField<>();
}
