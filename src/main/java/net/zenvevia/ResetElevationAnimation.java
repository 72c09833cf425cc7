/*
 * An ElevationAnimation whose target() returns impl.elevation, read fresh on every call.
 */
package net.zenvevia;

/**
 * Brings the pre-21 floating button's drawn shadow back to its resting elevation.
 */
public class ResetElevationAnimation extends ElevationAnimation {

    ResetElevationAnimation(FloatingButtonImpl impl) {
        super(impl);
    }

    @Override
    float target() {
        return impl.elevation;
    }
}
