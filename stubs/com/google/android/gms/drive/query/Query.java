package com.google.android.gms.drive.query;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in of a Drive query: files whose title equals every filter's value.
 */
public class Query {
    private final List<Filter> filters;

    private Query(List<Filter> filters) {
        this.filters = filters;
    }

    public boolean matches(String title) {
        for (Filter filter : filters) {
            // Every filter is compared with the title alone, whatever field it names; real Drive
            // filters could test other metadata.
            if (!filter.value.equals(title)) {
                return false;
            }
        }
        return true;
    }

    public static class Builder {
        private final List<Filter> filters = new ArrayList<>();

        public Builder addFilter(Filter filter) {
            filters.add(filter);
            return this;
        }

        public Query build() {
            return new Query(filters);
        }
    }
}
