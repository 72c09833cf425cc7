package net.zenvevia;

import android.support.v4.view.ViewPager;

/**
 * The pager's page-change callbacks.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {
}
