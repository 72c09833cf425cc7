/*
 * Splits its height into one equal row per character of LETTERS. A touch maps its y position to a
 * row and reports a letter only when the row changes.
 */
package net.zenvevia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z bar beside a contact list ("#" first, as the list sorts it): touching or dragging onto a
 * letter tells the LetterListener.
 */
public class LetterSideBar extends View {
    private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LetterListener listener;
    /**
     * The row last reported, or -1 when no touch is in progress, so a new touch always reports.
     */
    private int touched = -1;

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF757575);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(ContactUtils.spToPx(11));
    }

    public void setLetterListener(LetterListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = getHeight() / (float) LETTERS.length();
        for (int i = 0; i < LETTERS.length(); i++) {
            // The baseline sits at three quarters of the row: a 540 px bar gives 20 px rows, so
            // "A" (row 1) is drawn at 35 px.
            canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, row * (i + 0.75f), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) (event.getY() / getHeight() * LETTERS.length());
        // Clamped because a drag can leave the bar: y above the top gives row 0 ("#"), and y past
        // the bottom gives the last row ("Z").
        index = Math.max(0, Math.min(LETTERS.length() - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            touched = -1;
        } else if (index != touched) {
            touched = index;
            if (listener != null) {
                listener.onLetterSelected(LETTERS.substring(index, index + 1));
            }
        }
        // Always true, so the bar keeps receiving the rest of the gesture.
        return true;
    }
}
