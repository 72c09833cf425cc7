/*
 * One lazily created instance keeps the single guide view. show builds a text view, adds it as a
 * bottom-aligned overlay window and records it. The guide's own click removes that window and
 * clears the record, and the record stops a second show from stacking another guide.
 */
package net.zenvevia;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import beltanor.call.recorder.R;

/**
 * A guide shown over the system's usage-access settings page, telling the user what to turn on;
 * a tap closes it. It needs the overlay permission; without it, adding the window throws.
 */
public class FloatingWindow implements View.OnClickListener {
    private static FloatingWindow instance;

    private View guideView;

    public static FloatingWindow getInstance() {
        if (instance == null) {
            instance = new FloatingWindow();
        }
        return instance;
    }

    private static WindowManager windowManager() {
        return (WindowManager) AppContextHolder.getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public void show() {
        Context context = AppContextHolder.getContext();
        // Returns before building anything when a guide is already up.
        if (guideView != null) {
            return;
        }
        TextView text = new TextView(context);
        text.setText(R.string.usage_access_guide);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xE0000000);
        int padding = ContactUtils.dpToPx(16);
        text.setPadding(padding, padding, padding, padding);
        text.setOnClickListener(this);
        // Full width and as tall as the text. The overlay type follows the API level, as for the
        // floating button. Not focusable, so the settings page underneath keeps input.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        windowManager().addView(text, params);
        guideView = text;
    }

    @Override
    public void onClick(View view) {
        // Only the guide's own click arrives here, so guideView is the view being removed.
        windowManager().removeView(guideView);
        guideView = null;
    }
}
