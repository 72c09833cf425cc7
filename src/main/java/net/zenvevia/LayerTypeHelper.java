package net.zenvevia;

import android.os.Build;
import android.view.View;

public final class LayerTypeHelper {

	/**
	 * The strategy implementation that we use.
	 */
	private static LayerTypeStrategy impl;
	// Set our style interface to the correct strategy based on OS version
	static {
		// The strategy is chosen once, when the class loads, from the running SDK level.
		// applyLayerType never re-checks it.
		final int sdk = android.os.Build.VERSION.SDK_INT;
		if (sdk >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			impl = new HardwareLayerStrategy();
		} else {
			impl = new LegacyLayerStrategy();
		}
	}

	/**
	 * Apply the version-specific strategy to the given view.
	 */
	public static void applyLayerType(View view) {
		impl.onView(view);
	}

}
