/*
 * Hands out views from a fixed array: the page count is the array length, and each page's key
 * object is the view itself.
 */
package net.zenvevia;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager adapter over a fixed set of page views, one per page.
 */
public class PageViewsAdapter extends PagerAdapter {
    private final View[] pages;

    public PageViewsAdapter(View[] pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check is enough because instantiateItem returns the view as the page's key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adds the same view each time; it must have no parent, which destroyItem ensures by
        // removing it again.
        container.addView(pages[position]);
        return pages[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
