/*
 * Holds the list of cloud-stored records for an account; items starts empty, and getItems returns
 * that same list, not a copy.
 */
package net.zenvevia;

import java.util.ArrayList;
import java.util.List;

/**
 * The backup catalog server's answer for an account: the records it holds in the cloud. A catalog
 * without items reads as an empty list.
 */
public class Catalog {
    private List<PageRecord> items = new ArrayList<>();

    public List<PageRecord> getItems() {
        return items;
    }
}
