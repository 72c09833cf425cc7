/*
 * Turns the config's size text into an AdSize from the Amazon ads library, and an AdSize into
 * pixel dimensions for layout params. parse never throws on bad text and returns the caller's
 * fallback instead.
 */
package net.zenvevia;

import android.content.Context;
import android.graphics.Point;
import android.view.ViewGroup;

import com.amazon.device.ads.AdSize;

/**
 * Amazon ad sizes from the config's "WxH" text (dp), and their size in px for layout params.
 */
public class AmazonAdSizes {

    /** The size "WxH"; the fallback when the text is absent or unparsable. */
    public static AdSize parse(String size, AdSize fallback) {
        if (size == null) {
            return fallback;
        }
        // Lower-casing lets "320X50" parse; texts such as "320" or "320x50x1" do not split into
        // exactly two parts and get the fallback.
        String[] parts = size.toLowerCase().split("x");
        if (parts.length != 2) {
            return fallback;
        }
        try {
            return new AdSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The size in px; SIZE_AUTO fills the parent's width and wraps its height. */
    public static Point toPixelSize(Context context, AdSize size) {
        // MATCH_PARENT and WRAP_CONTENT are negative flag values, so the Point returned for
        // SIZE_AUTO holds layout flags, not pixels.
        if (size == AdSize.SIZE_AUTO) {
            return new Point(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 320x50 at density 2.0 gives 640x100 px; at density 1.5 it gives 480x75.
        return new Point(Math.round(size.getWidth() * density), Math.round(size.getHeight() * density));
    }

    public static String describe(AdSize size) {
        return size == AdSize.SIZE_AUTO ? "auto" : size.getWidth() + "x" + size.getHeight();
    }
}
