package com.google.android.gms.drive.query;

/**
 * Stand-in of a Drive query filter: the title a file must have.
 */
public class Filter {
    final Object value;

    Filter(Object value) {
        this.value = value;
    }
}
