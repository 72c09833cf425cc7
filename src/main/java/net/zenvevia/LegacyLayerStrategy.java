/*
 * The empty body spares callers any API-level check; calls on old devices simply do nothing.
 */
package net.zenvevia;

import android.view.View;

/**
 * LayerTypeHelper's strategy below API 12, where views have no layer type: nothing to do.
 */
class LegacyLayerStrategy implements LayerTypeStrategy {

    @Override
    public void onView(View view) {
    }
}
