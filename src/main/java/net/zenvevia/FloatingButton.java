/*
 * One lazily created instance owns at most one overlay view. attach builds the view and adds it to
 * the window manager; detach removes it and clears the field. The listener is kept apart from the
 * view, so a view built later still gets it.
 */
package net.zenvevia;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * The in-call floating button: a FloatingButtonView in an overlay window at the screen's edge,
 * shown while a call is recorded; a tap hands on to the listener. attach and detach are safe to
 * repeat. Without the overlay permission (API 23 and up) nothing is shown.
 */
public class FloatingButton {
    private static FloatingButton instance;
    /**
     * Kept across attach and detach, so each new view receives the current listener.
     */
    private View.OnClickListener listener;
    private FloatingButtonView view;

    public static FloatingButton getInstance() {
        if (instance == null) {
            instance = new FloatingButton();
        }
        return instance;
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    public void attach() {
        Context context = AppContextHolder.getContext();
        // A non-null view means the button is already attached, so a second attach does nothing.
        // The overlay check only runs from API 23, where canDrawOverlays exists.
        if (view != null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        // API 26 and up need TYPE_APPLICATION_OVERLAY; older levels use TYPE_PHONE. The window is
        // not focusable, so windows beneath keep key input.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Pinned to the end edge (the right in left-to-right layouts) and centred vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        view = new FloatingButtonView(context);
        view.setOnClickListener(listener);
        // Added hidden, so that it comes in with the show animation.
        view.setVisibility(View.GONE);
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).addView(view, params);
        view.show();
    }

    public void detach() {
        if (view != null) {
            ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(view);
            // Clearing the field lets the next attach build a fresh view.
            view = null;
        }
    }
}
