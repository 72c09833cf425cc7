/*
 * Holds a four-digit entry built by appendDigit, deleteLast and clear, and draws it as four dots.
 * A fourth digit locks the keys and posts KeypadRefreshRunnable instead of checking at once.
 * checkEntry reports every outcome to the KeypadListener. In setting mode, first stores the first
 * entry, and a mismatch clears it so that setting starts over.
 */
package com.keypad;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import net.zenvevia.KeypadListener;
import net.zenvevia.KeypadRefreshRunnable;
import net.zenvevia.ReloadHandler;

/**
 * The PIN entry state and its dots. With verifyMode (a PIN exists) a full entry is checked
 * against correctPin; otherwise the first entry is kept and the second must repeat it. A wrong
 * entry shows red and locks the keys for a second (ReloadHandler).
 */
public class KeypadView extends View {
    private static final int LENGTH = 4;
    /**
     * Read only by checkEntry; verifyMode chooses between comparing with correctPin and the
     * two-entry setting flow.
     */
    public String correctPin;
    public boolean verifyMode;
    private KeypadListener listener;
    private String input = "";
    private String first = "";
    /**
     * Blocks digits and deletion. It is set on a full entry and cleared by reset, by a first
     * setting entry, or through setLocked.
     */
    private boolean locked;
    /**
     * Turns every dot red until clearInput runs.
     */
    private boolean error;
    private final ReloadHandler reloadHandler = new ReloadHandler(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(KeypadListener listener) {
        this.listener = listener;
    }

    public void reset() {
        first = "";
        locked = false;
        clearInput(this);
    }

    public void appendDigit(int digit) {
        // Keys are ignored while locked, and the entry never grows past four digits.
        if (locked || input.length() >= LENGTH) {
            return;
        }
        input += digit;
        invalidate();
        if (input.length() == LENGTH) {
            locked = true;
            // The entry stays locked while the posted runnable is pending, so no fifth key can
            // change it.
            post(new KeypadRefreshRunnable(this));
        }
    }

    public void deleteLast() {
        if (!locked && input.length() > 0) {
            input = input.substring(0, input.length() - 1);
            invalidate();
        }
    }

    /** The clear key leaves the PIN entry. */
    public void clear() {
        // Only the typed digits are cleared; a stored first entry is kept.
        clearInput(this);
        if (listener != null) {
            listener.onClear();
        }
    }

    /** Checks a full entry. */
    public static void checkEntry(KeypadView k) {
        String entry = k.input;
        if (k.verifyMode) {
            // String.equals, so a null correctPin never matches.
            boolean matches = entry.equals(k.correctPin);
            if (matches) {
                k.reset();
            } else {
                k.showError();
            }
            // The listener gets the outcome and the time of the check for both right and wrong
            // entries.
            k.listener.onResult(matches, System.currentTimeMillis());
        } else if (k.first.isEmpty()) {
            k.first = entry;
            k.locked = false;
            clearInput(k);
            k.listener.onFirstPinEntered(entry);
        } else if (k.first.equals(entry)) {
            k.reset();
            k.listener.onPinConfirmed(entry);
        } else {
            // first is cleared before the listener runs, so the next full entry starts setting
            // over as a new first entry.
            String firstEntry = k.first;
            k.first = "";
            k.showError();
            k.listener.onPinMismatch(firstEntry, entry);
        }
    }

    private void showError() {
        error = true;
        invalidate();
        // locked stays true from the full entry; ReloadHandler receives message 0 one second
        // later.
        reloadHandler.sendEmptyMessageDelayed(0, 1000);
    }

    public static void setLocked(KeypadView k, boolean locked) {
        k.locked = locked;
    }

    public static void clearInput(KeypadView k) {
        k.input = "";
        k.error = false;
        k.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a view 60 px high gives a radius of 10 and dot centres at width/2 −60, −20,
        // +20 and +60 px.
        float radius = getHeight() / 6f;
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(error ? 0xFFE53935 : 0xFFFFFFFF);
            // Dots for typed digits are filled and the rest are outlined.
            paint.setStyle(i < input.length() ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f + (i - 1.5f) * radius * 4, getHeight() / 2f, radius, paint);
        }
    }
}
