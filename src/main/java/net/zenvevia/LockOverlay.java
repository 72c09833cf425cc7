/*
 * The static instance marks the lock as showing. It is set only after addView succeeds and cleared
 * by remove, which both listener callbacks call, so showIfLocked does nothing while the lock is
 * up.
 */
package net.zenvevia;

import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

/**
 * Shows the lock (LockTopView) over everything when the screen turns on: ScreenStateReceiver calls
 * showIfLocked. Unlocking removes it; cancelling removes it and goes to the home screen.
 */
public class LockOverlay implements ConfirmListener, BackListener {
    private static LockOverlay instance;
    private final Context context;
    private final WindowManager windowManager;
    private final LockTopView view;

    /**
     * Built on the application context, so the overlay holds no reference to the caller's context.
     */
    private LockOverlay(Context context) {
        this.context = context.getApplicationContext();
        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        view = new LockTopView(this.context);
        view.setConfirm(this);
        view.setBack(this);
    }

    /** Shows the lock once while the LOCK feature is on and a PIN or a pattern is set. */
    public static void showIfLocked(Context context) {
        // Only lock types 1 and 2 pass the check below; any other stored value, including the
        // default 0, shows nothing.
        int type = Prefs.getInt(StringConstants.keyLockType, 0);
        if (instance != null || !AppInitializer.isLockEnabled() || !Prefs.getBoolean(StringConstants.keyLockEnabled, false)
                || (type != 1 && type != 2)) {
            return;
        }
        LockOverlay overlay = new LockOverlay(context);
        try {
            // Focusable, so the lock takes the keys as well.
            overlay.windowManager.addView(overlay.view, overlay.view.getFocusableViewLayoutParams());
            instance = overlay;
        } catch (RuntimeException e) {
            AppLogger.log("LockOverlay", "cannot show the lock: " + e);
        }
    }

    private void remove() {
        windowManager.removeView(view);
        instance = null;
    }

    @Override
    public void onConfirm() {
        remove();
    }

    @Override
    public void onBack() {
        remove();
        // NEW_TASK is needed because the intent starts from the application context rather than
        // from an activity.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(home);
    }
}
