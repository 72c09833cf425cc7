/*
 * A 3x3 pattern-lock view in which a finger drags across dots labelled A to I, row by row; each
 * dot reached appends its letter to a pattern string and adds a line segment. On lift, verify mode
 * compares the string with correctPattern, and the other mode saves a first drawing and compares
 * later ones with it; every outcome goes to a PatternListener. Layout waits for the first draw,
 * after onMeasure has stored the size, and touches are ignored until then. A failed drawing turns
 * lines and dots red, and ResetHandler clears the display one second later unless the next
 * ACTION_DOWN does it first.
 */
package net.zenvevia;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import beltanor.call.recorder.R;

/**
 * The @PatternView used to display and handle pattern input.
 *
 */
public class PatternView extends View {
    /**
     * Bitmaps for the normal, error and active dot states are made once in initDots and drawn at
     * each dot's top-left corner in onDraw.
     */
    private Bitmap dotBitmap;
    private Bitmap dotBitmapError;
    private Bitmap dotBitmapActive;
    /**
     * Set true when the first pattern is saved in set mode; no code here sets it back to false, so
     * from then on a too-short or mismatched drawing keeps savedPattern.
     */
    private boolean confirmed;
    /**
     * Compared with the drawn letters on ACTION_UP in verify mode; it must be non-null by then,
     * since compareTo is called on it.
     */
    public String correctPattern;
	/**
	 * Top-left corners of the nine dots, indexed row by row: 0 to 2 are A, B, C on the top row, 3
	 * to 5 are D, E, F, and 6 to 8 are G, H, I. All are set in initDots.
	 */
	private float x0;

    private float y0;
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    private float x3;
    private float y3;
    private float x4;
    private float y4;
    private float x5;
    private float y5;
    private float x6;
    private float y6;
    private float x7;
    private float y7;
    private float x8;
    private float y8;
	/**
	 * Taken from the normal dot drawable's intrinsic size; half of each, by integer division,
	 * gives the offset from a dot's corner to its centre.
	 */
	private int dotWidth;
	private int dotHeight;
	public boolean lightTheme;
	/**
	 * True from showError until resetPattern; while it is set, selected dots are drawn with the
	 * error bitmap.
	 */
	private boolean errorState;
    public boolean inputEnabled;

	/**
	 * Centre of the most recently added dot. It is the start of the rubber-band line and the
	 * reference point for addIntermediateDot; 0 marks a gesture that has no dot yet.
	 */
	private float lastCenterX;
	private float lastCenterY;

	/**
	 * Last ACTION_MOVE position, used as the free end of the rubber-band line.
	 */
	private float touchX;
	private float touchY;

    /**
     * Touch targets for dots 0 to 8: each dot's box grown by padding on every side, so a finger
     * slightly outside the bitmap still selects it.
     */
    private RectF hitArea0;
    private RectF hitArea1;
    private RectF hitArea2;
    private RectF hitArea3;
    private RectF hitArea4;
    private RectF hitArea5;
    private RectF hitArea6;
    private RectF hitArea7;
    private RectF hitArea8;

	/**
	 * Guards the one-time initDots call in onDraw.
	 */
	private boolean initialized;
    private static final int padding = ContactUtils.dpToPx(5.0F);
    private Paint fillPaint = new Paint();
    private Paint linePaint = new Paint();
    private Drawable dotDrawable;
    /**
     * One flag per dot A to I. A set flag stops the dot from being added twice in one gesture and
     * chooses the active or error bitmap.
     */
    boolean selectedA = false;
    boolean selectedB = false;
    boolean selectedC = false;
    boolean selectedD = false;
    boolean selectedE = false;
    boolean selectedF = false;
    boolean selectedG = false;
    boolean selectedH = false;
    boolean selectedI = false;
    /**
     * Delayed what=0 messages here run resetPattern and invalidate; ACTION_DOWN removes any that
     * are still queued.
     */
    Handler resetHandler = new ResetHandler(this);
    /**
     * Number of dots in the current gesture, including those added by addIntermediateDot; each
     * increment comes with one letter appended to pattern.
     */
    int selectedCount = 0;
	/**
	 * Measured size from onMeasure; initDots spaces the grid by a quarter of each value.
	 */
	private int viewHeight;
	private int viewWidth;
    /**
     * Letters of the dots in the order they were reached, for example "ABC" for a swipe along the
     * top row.
     */
    private String pattern = "";
    /**
     * Each dot reached by touch adds its centre to the start lists, and every dot after the first
     * also adds it to the end lists, so the end lists stay one shorter; the last start is joined
     * to the finger instead.
     */
    private List<Float> lineStartX = new ArrayList<Float>();
    private List<Float> lineStartY = new ArrayList<Float>();
    private List<Float> lineEndX = new ArrayList<Float>();
    private List<Float> lineEndY = new ArrayList<Float>();
    /**
     * First pattern accepted in set mode. An empty string means none has been saved yet, and any
     * later drawing is compared with it.
     */
    private String savedPattern = "";
    /**
     * Chooses the ACTION_UP branch: compare with correctPattern when true, or save and confirm
     * against savedPattern when false.
     */
    public boolean verifyMode = false;
    /**
     * Becomes true after initDots, so touches that arrive before the first draw, while the hit
     * areas are still null, are consumed and ignored.
     */
    private boolean ready;
    private PatternListener listener;


    /**
     * Default conctructor
     * @param context a context to be used
     */
    public PatternView(Context context) {
        // Passes a null AttributeSet to the two-argument constructor.
        this(context, null);
    }

    public PatternView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    /**
     * Runs once, from the first onDraw, after onMeasure has stored the view size. It loads the dot
     * bitmaps, lays out the grid and its hit areas, and sets up both paints.
     */
    private void initDots() {
        if (lightTheme) {
            dotBitmap = ContactUtils.drawableToBitmap(DrawableHelper.getDrawable(AppContextHolder.getContext(), R.drawable.hu));
            dotBitmapActive = ContactUtils.drawableToBitmap(DrawableHelper.getDrawable(AppContextHolder.getContext(), R.drawable.hv));
            dotBitmapError = ContactUtils.drawableToBitmap(DrawableHelper.getDrawable(AppContextHolder.getContext(), R.drawable.hw));
        } else {
            dotBitmap = ContactUtils.drawableToBitmap(DrawableHelper.getDrawable(AppContextHolder.getContext(), R.drawable.hu));
            dotBitmapActive = ContactUtils.drawableToBitmap(DrawableHelper.getDrawable(AppContextHolder.getContext(), R.drawable.hv));
            dotBitmapError = ContactUtils.drawableToBitmap(DrawableHelper.getDrawable(AppContextHolder.getContext(), R.drawable.hw));
        }

        // Dot size comes from the normal drawable's intrinsic size and is used for the layout of
        // every state.
        dotDrawable = DrawableHelper.getDrawable(AppContextHolder.getContext(), R.drawable.hu);
		this.dotHeight = this.dotDrawable.getIntrinsicHeight();
        this.dotWidth = this.dotDrawable.getIntrinsicWidth();

		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		// Example: a 400x400 view with a 60x60 dot gives columnSpacing = 100 and halfDotWidth = 30,
		// so the columns start at x = 70, 170 and 270.
		float columnSpacing = this.viewWidth / 4.0F;
		float rowSpacing = this.viewHeight / 4.0F;
		float halfDotWidth = this.dotWidth / 2.0F;
        float halfDotHeight = this.dotHeight / 2.0F;

        // Row by row: x0, x3 and x6 share the first column, and y0, y1 and y2 share the first row.
        // In the example above the rows also start at 70, 170 and 270, so dot E's corner is at
        // (170, 170).
        this.x0 = (columnSpacing - halfDotWidth);
        this.y0 = (rowSpacing - halfDotHeight);
        this.x1 = (2.0F * columnSpacing - halfDotWidth);
        this.y1 = y0;
        this.x2 = (3.0F * columnSpacing - halfDotWidth);
        this.y2 = y0;
        this.x3 = x0;
        this.y3 = (2.0F * rowSpacing - halfDotHeight);
        this.x4 = x1;
        this.y4 = y3;
        this.x5 = x2;
        this.y5 = y3;
        this.x6 = x0;
        this.y6 = (3.0F * rowSpacing - halfDotHeight);
        this.x7 = x1;
        this.y7 = y6;
        this.x8 = x2;
        this.y8 = y6;

        // With padding p, dot A in the example covers x from 70 - p to 130 + p.
        hitArea0 = new RectF(x0 - padding, y0 - padding, x0 + dotWidth + padding, y0 + dotHeight + padding);
        hitArea1 = new RectF(x1 - padding, y1 - padding, x1 + dotWidth + padding, y1 + dotHeight + padding);
        hitArea2 = new RectF(x2 - padding, y2 - padding, x2 + dotWidth + padding, y2 + dotHeight + padding);
        hitArea3 = new RectF(x3 - padding, y3 - padding, x3 + dotWidth + padding, y3 + dotHeight + padding);
        hitArea4 = new RectF(x4 - padding, y4 - padding, x4 + dotWidth + padding, y4 + dotHeight + padding);
        hitArea5 = new RectF(x5 - padding, y5 - padding, x5 + dotWidth + padding, y5 + dotHeight + padding);
        hitArea6 = new RectF(x6 - padding, y6 - padding, x6 + dotWidth + padding, y6 + dotHeight + padding);
        hitArea7 = new RectF(x7 - padding, y7 - padding, x7 + dotWidth + padding, y7 + dotHeight + padding);
        hitArea8 = new RectF(x8 - padding, y8 - padding, x8 + dotWidth + padding, y8 + dotHeight + padding);

        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        linePaint.setAntiAlias(true);
        // The theme picks the normal line colour; showError switches it to red and resetPattern
        // picks the theme colour again.
        if (lightTheme) {
            linePaint.setColor(Color.WHITE);
        }
        else {
            linePaint.setColor(getResources().getColor(R.color.b_));
        }
        // Stroke width is 5 pixels.
        linePaint.setStrokeWidth(5);
    }

    /**
     * Called with the corner of the dot just hit, before that dot is marked and before lastCenter
     * moves, so lastCenter still refers to the previous dot. A dot skipped over is counted and
     * added to the pattern, but no line points are stored for it, because the segment drawn
     * through it already covers it.
     */
    private void addIntermediateDot(float x, float y) {
        // resetPattern sets lastCenterX to 0, so the first dot of a gesture has no earlier dot to
        // take a midpoint with.
        if (lastCenterX == 0 || y == 0) {
            return;
        }
        // This is the point halfway between the previous dot's corner and the dot just reached
        // (x, y is a corner, lastCenter a centre).
        float intermediateDotX = Math.abs(lastCenterX - dotWidth / 2 + x) / 2;
        float intermediateDotY = Math.abs(lastCenterY - dotHeight / 2 + y) / 2;

        // Only B, D, E, F and H are tested, because only those can lie midway between two other
        // dots of the grid. Example on the 400-pixel grid: A at (70, 70) then C at (270, 70) gives
        // (170, 70), which is B's corner, so B is appended before C. A dot already selected is not
        // added again.
        if(intermediateDotX == x1 && intermediateDotY == y1 && !selectedB) { //B
            selectedB = true;
            selectedCount++;
            pattern += "B";
        } else
        if(intermediateDotX == x3 && intermediateDotY == y3 && !selectedD) { //D
            selectedD = true;
            selectedCount++;
            pattern += "D";
        } else
        if(intermediateDotX == x4 && intermediateDotY == y4 && !selectedE) { //E
            selectedE = true;
            selectedCount++;
            pattern += "E";
        } else
        if(intermediateDotX == x5 && intermediateDotY == y5 && !selectedF) { //F
            selectedF = true;
            selectedCount++;
            pattern += "F";
        } else
        if(intermediateDotX == x7 && intermediateDotY == y7 && !selectedH) { //H
            selectedH = true;
            selectedCount++;
            pattern += "H";
        }
    }

    /**
     * Turns the lines red and, through errorState, draws selected dots with the error bitmap until
     * resetPattern restores the theme colour.
     */
    private void showError() {
        errorState = true;
        linePaint.setColor(Color.RED);
    }

    /**
     * Clears the dots, lines, error colour and last centre, but keeps the pattern string; that
     * string is cleared on the next ACTION_DOWN. ResetHandler calls this after its delay, and
     * ACTION_DOWN calls it at once in place of a reset still pending.
     */
    final void resetPattern() {
        selectedA = false;
        selectedB = false;
        selectedC = false;
        selectedD = false;
        selectedE = false;
        selectedF = false;
        selectedG = false;
        selectedH = false;
        selectedI = false;
        selectedCount = 0;
        lineStartX.clear();
        lineStartY.clear();
        lineEndX.clear();
        lineEndY.clear();
        lastCenterX = 0;
        lastCenterY = 0;
        if(lightTheme) {
            linePaint.setColor(Color.WHITE);
        }
        else {
            linePaint.setColor(getResources().getColor(R.color.b_));
        }

        errorState = false;
    }


    /**
     * Starts a new gesture and clears the pattern string. It leaves errorState and the line colour
     * as they are; ACTION_DOWN clears those with resetPattern first.
     */
    private void clearSelection() {
        selectedA = false;
        selectedB = false;
        selectedC = false;
        selectedD = false;
        selectedE = false;
        selectedF = false;
        selectedG = false;
        selectedH = false;
        selectedI = false;
        selectedCount = 0;
        pattern = "";
        lineStartX.clear();
        lineStartY.clear();
        lineEndX.clear();
        lineEndY.clear();
    }

    /**
     * Cleans both current pattern input and saved pattern input
     */
    public void clearPatterns() {
        // confirmed and the dots on screen are left as they are. With savedPattern empty, the next
        // accepted drawing in set mode is treated as a first one again.
        pattern = "";
        savedPattern = "";
    }

    protected void onDraw(Canvas canvas) {
		// The first call does the layout, because by then onMeasure has supplied the size; it also
		// enables touch input.
		if (!this.initialized) {
			this.initialized = true;
            initDots();
            ready = true;
		}
		canvas.drawColor(Color.TRANSPARENT);
        // Lines are drawn only while the gesture holds at least one dot: first each stored
        // segment, then a rubber band from the last centre to the finger. When selectedCount is 0,
        // no line is drawn.
        if (selectedCount < 4 && selectedCount > 0) {
            // Start entry i is joined to end entry i, and the last start, which has no end, is
            // joined to the finger. Example: after A, B, C the start lists hold three centres and
            // the end lists hold two.
            for(int i = 0; i < lineEndX.size(); i++) {
                canvas.drawLine(lineStartX.get(i), lineStartY.get(i), lineEndX.get(i), lineEndY.get(i), linePaint);
            }
            canvas.drawLine(lastCenterX, lastCenterY, touchX, touchY, linePaint);
        } else if (selectedCount >= 4) {
            for(int i = 0; i < lineEndX.size(); i++) {
                canvas.drawLine(lineStartX.get(i), lineStartY.get(i), lineEndX.get(i), lineEndY.get(i), linePaint);
            }
            canvas.drawLine(lastCenterX, lastCenterY, touchX, touchY, linePaint);
        }
        // Each dot is drawn at its top-left corner. A selected dot uses the active bitmap, or the
        // error bitmap while errorState is set; any other dot uses the normal bitmap.
        if (selectedA) {
            if (!errorState) {
                canvas.drawBitmap(dotBitmapActive, x0, y0, fillPaint);
            }
            else {
                canvas.drawBitmap(dotBitmapError, x0, y0, fillPaint);
            }
        }
        else {
            canvas.drawBitmap(dotBitmap, x0, y0, fillPaint);
        }
        if (selectedB) {
            if (!errorState) {
                canvas.drawBitmap(dotBitmapActive, x1, y1, fillPaint);
            }
            else {
                canvas.drawBitmap(dotBitmapError, x1, y1, fillPaint);
            }
        }
        else {
            canvas.drawBitmap(dotBitmap, x1, y1, fillPaint);
        }
        if (selectedC) {
            if (!errorState) {
                canvas.drawBitmap(dotBitmapActive, x2, y2, fillPaint);
            }
            else {
                canvas.drawBitmap(dotBitmapError, x2, y2, fillPaint);
            }
        }
        else {
            canvas.drawBitmap(dotBitmap, x2, y2, fillPaint);
        }
        if (selectedD) {
            if (!errorState) {
                canvas.drawBitmap(dotBitmapActive, x3, y3, fillPaint);
            }
            else {
                canvas.drawBitmap(dotBitmapError, x3, y3, fillPaint);
            }
        }
        else {
            canvas.drawBitmap(dotBitmap, x3, y3, fillPaint);
        }
        if (selectedE) {
            if (!errorState) {
                canvas.drawBitmap(dotBitmapActive, x4, y4, fillPaint);
            }
            else {
                canvas.drawBitmap(dotBitmapError, x4, y4, fillPaint);
            }
        }
        else {
            canvas.drawBitmap(dotBitmap, x4, y4, fillPaint);
        }
        if (selectedF) {
            if (!errorState) {
                canvas.drawBitmap(dotBitmapActive, x5, y5, fillPaint);
            }
            else {
                canvas.drawBitmap(dotBitmapError, x5, y5, fillPaint);
            }
        }
        else {
            canvas.drawBitmap(dotBitmap, x5, y5, fillPaint);
        }
        if (selectedG) {
            if (!errorState) {
                canvas.drawBitmap(dotBitmapActive, x6, y6, fillPaint);
            }
            else {
                canvas.drawBitmap(dotBitmapError, x6, y6, fillPaint);
            }
        }
        else {
            canvas.drawBitmap(dotBitmap, x6, y6, fillPaint);
        }
        if (selectedH) {
            if (!errorState) {
                canvas.drawBitmap(dotBitmapActive, x7, y7, fillPaint);
            }
            else {
                canvas.drawBitmap(dotBitmapError, x7, y7, fillPaint);
            }
        }
        else {
            canvas.drawBitmap(dotBitmap, x7, y7, fillPaint);
        }
        if (selectedI) {
            if (!errorState) {
                canvas.drawBitmap(dotBitmapActive, x8, y8, fillPaint);
            }
            else {
                canvas.drawBitmap(dotBitmapError, x8, y8, fillPaint);
            }
        }
        else {
            canvas.drawBitmap(dotBitmap, x8, y8, fillPaint);
        }
    }

    /**
     * Stores the size the layout grants, falling back to the suggested minimum when the spec is
     * UNSPECIFIED. initDots reads these values once, on the first draw.
     */
    protected void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
        this.viewWidth = getDefaultSize(getSuggestedMinimumWidth(), paramInt1);
        this.viewHeight = getDefaultSize(getSuggestedMinimumHeight(), paramInt2);
        setMeasuredDimension(this.viewWidth, this.viewHeight);
    }

    /**
     * Returns true for every event, so the view keeps receiving the MOVE and UP events of a
     * gesture it has started.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (!ready) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A reset still pending from the last gesture runs now, not in the middle of this one.
            resetHandler.removeMessages(0);
            resetPattern();
            clearSelection();
            // Redraws at once, so a pattern left on screen from the last gesture disappears as
            // soon as the finger goes down.
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Verify mode: a match goes to onPatternMatched. Otherwise the dots turn red, a
            // drawing under four letters is reported as too short, and a longer one is reported
            // with the current time. Example: with correctPattern "ABCF", lifting after "AB" calls
            // onTooShort and lifting after "ABCE" calls onPatternRecorded.
            if (verifyMode) {
                if (correctPattern.compareTo(pattern) == 0) {
                    listener.onPatternMatched(pattern);
                    invalidate();
                } else if (correctPattern.compareTo(pattern) != 0) {
                    showError();
                    invalidate();
                    if (pattern.toString().length() < 4) {
                        listener.onTooShort();
                    } else {
                        long currentTime = System.currentTimeMillis();
                        listener.onPatternRecorded(pattern, currentTime);
                    }
                }
                // Whatever the outcome, the dots reset after one second or at the next gesture.
                resetHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                // Set mode. An empty pattern, from a lift without touching any dot, only resets
                // the display and reports nothing.
                if ("".compareTo(pattern) == 0) {
                    resetPattern();
                } else if (pattern.length() < 4) {
                    if (!confirmed) {
                        savedPattern = "";
                    }
                    showError();
                    invalidate();
                    listener.onTooShort();
                    resetHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    // Four or more letters: the first such drawing is saved and reported with
                    // onPatternSet, and every later one is compared with savedPattern. Example:
                    // "ABCE" is saved, then "ABCE" again gives onPatternConfirmed(true), while
                    // "ABCF" gives onPatternConfirmed(false) and a red display.
                    if ("".compareTo(savedPattern) == 0) {
                        listener.onPatternSet(pattern);
                        savedPattern = pattern;
                        confirmed = true;
                    } else {
                        // A match leaves savedPattern in place, so any further drawing is compared
                        // with it again.
                        if(pattern.compareTo(savedPattern) == 0) {
                            listener.onPatternConfirmed(true, pattern);
                        }
                        else {
                            // A mismatch is recorded with time 0. The early return leaves the red
                            // pattern on screen until the delayed reset or the next gesture.
                            if (!confirmed) {
                                savedPattern = "";
                            }
                            listener.onPatternConfirmed(false, pattern);
                            listener.onPatternRecorded(pattern, 0);
                            showError();
                            invalidate();
                            resetHandler.sendEmptyMessageDelayed(0, 1000);
                            return true;
                        }
                    }
                    // Successful paths end here. invalidate only schedules a redraw, so the state
                    // cleared by resetPattern on the following line is what gets drawn.
                    pattern = "";
                    invalidate();
                    resetPattern();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			final float cursorX = event.getX();
			final float cursorY = event.getY();
            touchX = cursorX;
            touchY = cursorY;
            if (hitArea0.contains(cursorX, cursorY) && !selectedA) { //A
				// addIntermediateDot must run before lastCenter moves to this dot, because it
				// works from the previous centre.
				addIntermediateDot(x0, y0);
                selectedA = true;
                // The first dot of a gesture opens a segment but ends none; each later dot ends
                // the previous segment at its own centre and opens the next one.
                if (selectedCount != 0) {
                    lineEndX.add(x0 + dotWidth / 2);
                    lineEndY.add(y0 + dotHeight / 2);
                }
                selectedCount++;
                pattern += "A";
                // dotWidth / 2 is integer division, so for a 61-pixel dot the centre sits 30
                // pixels in from the corner.
                lastCenterX = x0 + (dotWidth) / 2;
                lastCenterY = y0 + (dotHeight) / 2;
                lineStartX.add(x0 + dotWidth / 2);
                lineStartY.add(y0 + dotHeight / 2);
            } else if(hitArea1.contains(cursorX, cursorY) && !selectedB) { //B
				addIntermediateDot(x1, y1);
                selectedB = true;
                if (selectedCount != 0) {
                    lineEndX.add(x1 + dotWidth / 2);
                    lineEndY.add(y1 + dotHeight / 2);
                }
                selectedCount++;
                pattern += "B";
                lastCenterX = x1 + (dotWidth) / 2;
                lastCenterY = y1 + (dotHeight) / 2;
                lineStartX.add(x1 + dotWidth / 2);
                lineStartY.add(y1 + dotHeight / 2);
            } else if(hitArea2.contains(cursorX, cursorY) && !selectedC) { //C
				addIntermediateDot(x2, y2);
                selectedC = true;
                if (selectedCount != 0) {
                    lineEndX.add(x2 + dotWidth / 2);
                    lineEndY.add(y2 + dotHeight / 2);
                }
                selectedCount++;
                pattern += "C";
                lastCenterX = x2 + (dotWidth) / 2;
                lastCenterY = y2 + (dotHeight) / 2;
                lineStartX.add(x2 + dotWidth / 2);
                lineStartY.add(y2 + dotHeight / 2);
			} else if(hitArea3.contains(cursorX, cursorY) && !selectedD) { //D
				addIntermediateDot(x3, y3);
				selectedD = true;
                if (selectedCount != 0) {
                    lineEndX.add(x3 + dotWidth / 2);
                    lineEndY.add(y3 + dotHeight / 2);
                }
                selectedCount++;
                pattern += "D";
                lastCenterX = x3 + (dotWidth) / 2;
                lastCenterY = y3 + (dotHeight) / 2;
                lineStartX.add(x3 + dotWidth / 2);
                lineStartY.add(y3 + dotHeight / 2);
            } else if(hitArea4.contains(cursorX, cursorY) && !selectedE) { //E
				addIntermediateDot(x4, y4);
                selectedE = true;
                if (selectedCount != 0) {
                    lineEndX.add(x4 + dotWidth / 2);
                    lineEndY.add(y4 + dotHeight / 2);
                }
                selectedCount++;
                pattern += "E";
                lastCenterX = x4 + (dotWidth) / 2;
                lastCenterY = y4 + (dotHeight) / 2;
                lineStartX.add(x4 + dotWidth / 2);
                lineStartY.add(y4 + dotHeight / 2);
            } else if(hitArea5.contains(cursorX, cursorY) && !selectedF) { //F
				addIntermediateDot(x5, y5);
                selectedF = true;
                if (selectedCount != 0) {
                    lineEndX.add(x5 + dotWidth / 2);
                    lineEndY.add(y5 + dotHeight / 2);
                }
                selectedCount++;
                pattern += "F";
                lastCenterX = x5 + (dotWidth) / 2;
                lastCenterY = y5 + (dotHeight) / 2;
                lineStartX.add(x5 + dotWidth / 2);
                lineStartY.add(y5 + dotHeight / 2);
            } else if(hitArea6.contains(cursorX, cursorY) && !selectedG) { //G
				addIntermediateDot(x6, y6);
                selectedG = true;
                if (selectedCount != 0) {
                    lineEndX.add(x6 + dotWidth / 2);
                    lineEndY.add(y6 + dotHeight / 2);
                }
                selectedCount++;
                pattern += "G";
                lastCenterX = x6 + (dotWidth) / 2;
                lastCenterY = y6 + (dotHeight) / 2;
                lineStartX.add(x6 + dotWidth / 2);
                lineStartY.add(y6 + dotHeight / 2);
            } else if(hitArea7.contains(cursorX, cursorY) && !selectedH) { //H
				addIntermediateDot(x7, y7);
                selectedH = true;
                if (selectedCount != 0) {
                    lineEndX.add(x7 + dotWidth / 2);
                    lineEndY.add(y7 + dotHeight / 2);
                }
                selectedCount++;
                pattern += "H";
                lastCenterX = x7 + (dotWidth) / 2;
                lastCenterY = y7 + (dotHeight) / 2;
                lineStartX.add(x7 + dotWidth / 2);
                lineStartY.add(y7 + dotHeight / 2);
            } else if(hitArea8.contains(cursorX, cursorY) && !selectedI) { //I
                addIntermediateDot(x8, y8);
                selectedI = true;
                if (selectedCount != 0) {
                    lineEndX.add(x8 + dotWidth / 2);
                    lineEndY.add(y8 + dotHeight / 2);
                }
                selectedCount++;
                pattern += "I";
                lastCenterX = x8 + (dotWidth) / 2;
                lastCenterY = y8 + (dotHeight) / 2;
                lineStartX.add(x8 + dotWidth / 2);
                lineStartY.add(y8 + dotHeight / 2);
            }
            // Once a dot is in the gesture, every move redraws so the rubber band follows the
            // finger; before that, moves cause no redraw.
            if (lineStartX.size() > 0 && lineStartY.size() > 0) {
                invalidate();
            }
        }
        return true;
    }

    /**
     * Must be called before the first lift, because listener is used on ACTION_UP without a null
     * check.
     */
    public void setListener(PatternListener listener) {
        this.listener = listener;
    }
}
