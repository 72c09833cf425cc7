/*
 * Orders RecordGroup entries by comment, ignoring case. sortAndIndexByTitle fills comment with a
 * letter or a whole name, so "123" sorts before "A" because '1' is code 49.
 */
package net.zenvevia;

import java.util.Comparator;

final class TitleKeyComparator implements Comparator {
    @Override
    public int compare(final Object o1, final Object o2) {
        return compareByTitleValue((RecordGroup) o1, (RecordGroup) o2);
    }

    public int compareByTitleValue(final RecordGroup lhs, final RecordGroup rhs) {
        final int diff = lhs.getComment().toUpperCase().compareTo(rhs.getComment().toUpperCase());
        return diff;
    }

}
