package com.google.android.gms.drive.query;

/**
 * Stand-in of the Drive query filters: only equality, on the title.
 */
public class Filters {
    /**
     * The field is ignored, so every filter compares its value with the title.
     */
    public static <T> Filter eq(SearchableMetadataField<T> field, T value) {
        return new Filter(value);
    }
}
