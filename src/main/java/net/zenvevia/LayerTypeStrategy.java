/*
 * A single method per strategy; each implementation sets a layer type or does nothing.
 */
package net.zenvevia;

import android.view.View;

/**
 * LayerTypeHelper's strategy for the running API level: what it does to a view's layer type.
 */
interface LayerTypeStrategy {
    void onView(View view);
}
