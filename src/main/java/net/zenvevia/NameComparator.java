/*
 * Orders ConfigPayload entries by note, the index letter set by buildLetterIndex, ignoring case;
 * "#" (code 35) sorts before "A" (code 65).
 */
package net.zenvevia;

import java.util.Comparator;

final class NameComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return compareByLetter((ConfigPayload) o1, (ConfigPayload) o2);
    }

    public int compareByLetter(ConfigPayload lhs, ConfigPayload rhs) {
        int diff = lhs.getNote().toUpperCase().compareTo(rhs.getNote().toUpperCase());
        return diff;
    }
}
