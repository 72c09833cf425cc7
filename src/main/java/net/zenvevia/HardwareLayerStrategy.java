/*
 * Applies LAYER_TYPE_HARDWARE with no paint, so the layer is composited with default settings.
 */
package net.zenvevia;

import android.view.View;

/**
 * LayerTypeHelper's strategy from API 12: the view draws into a hardware layer.
 */
class HardwareLayerStrategy implements LayerTypeStrategy {

    @Override
    public void onView(View view) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }
}
