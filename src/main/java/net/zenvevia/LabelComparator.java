/*
 * Orders RecordGroup objects by description, uppercasing both sides so case is ignored. As a raw
 * Comparator it throws ClassCastException for other types.
 */
package net.zenvevia;

import java.util.Comparator;

final class LabelComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByLabel((RecordGroup) o1, (RecordGroup) o2);
    }

    public int compareByLabel(RecordGroup lhs, RecordGroup rhs) {
        int diff = lhs.getDescription().toUpperCase().compareTo(rhs.getDescription().toUpperCase());
        return diff;
    }
}
