/*
 * Orders PageRecord entries by extra, the index letter set by indexAndSortByName, ignoring case;
 * "#" sorts ahead of every A–Z letter.
 */
package net.zenvevia;

import java.util.Comparator;

final class TitleComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByTitleKey((PageRecord) o1, (PageRecord) o2);
    }

    public int compareByTitleKey(PageRecord lhs, PageRecord rhs) {
        int diff = lhs.getExtra().toUpperCase().compareTo(rhs.getExtra().toUpperCase());
        return diff;
    }
}
