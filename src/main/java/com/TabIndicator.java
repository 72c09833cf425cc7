/*
 * Draws a four-tab bar whose icons and white 3 dp underline follow a ViewPager. setupWithViewPager
 * registers the view as the pager's page-change listener and keeps the pager, so a tab click, read
 * from the tag 0 to 3 set in initViews, can switch pages. Scroll callbacks pass through
 * updatePosition and setScrollPosition to updateIndicatorBounds, which measures the tab icons and
 * moves the underline that draw paints. Page-selection and scroll-state callbacks swap the icons
 * through updateIcons. Both paths share selectedPosition, which stays -1 until the pager or a
 * click sets it.
 */
package com;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import beltanor.call.recorder.R;

import net.zenvevia.ContactUtils;
import net.zenvevia.PageChangeListener;
import net.zenvevia.ViewUtils;

public class TabIndicator extends LinearLayout implements View.OnClickListener, PageChangeListener {

    private final String className = getClass().getSimpleName();

    private ViewPager vpPager;
    /**
     * Icons of the four tabs in tab order; updateIcons picks each one's drawable by comparing its
     * index with selectedPosition.
     */
    private ImageView[] views;
    private Paint indicatorPaint;
    private int indicatorHeight;
    private int selectedPosition = -1;
    /**
     * Fraction between 0 and 1 of the way from selectedPosition toward the next page, as reported
     * by onPageScrolled.
     */
    private float positionOffset;
    private int scrollState;
    /**
     * Scroll state before the latest change, kept so onPageScrolled can tell a settle that follows
     * a drag.
     */
    private int previousState;

    /**
     * Underline edges in this view's pixels; -1 means the bar is not placed yet, and draw skips
     * it.
     */
    private int indicatorLeft = -1;
    private int indicatorRight = -1;

    public TabIndicator(Context context) {
        super(context);

        initViews(context);
    }

    public TabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    public TabIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }

    /**
     * Only the icon at selectedPosition gets its highlighted drawable; the other three are reset,
     * so exactly one tab looks active. It runs on page selection and scroll-state changes, not on
     * every scroll frame.
     */
    private void updateIcons() {
        if (selectedPosition != -1) {
            if (selectedPosition == 0) {
                views[0].setImageResource(R.drawable.gw);
                views[1].setImageResource(R.drawable.hh);
                views[2].setImageResource(R.drawable.hm);
                views[3].setImageResource(R.drawable.ix);
            } else if (selectedPosition == 1) {
                views[0].setImageResource(R.drawable.gv);
                views[1].setImageResource(R.drawable.hj);
                views[2].setImageResource(R.drawable.hm);
                views[3].setImageResource(R.drawable.ix);
            } else if (selectedPosition == 2) {
                views[0].setImageResource(R.drawable.gv);
                views[1].setImageResource(R.drawable.hh);
                views[2].setImageResource(R.drawable.hn);
                views[3].setImageResource(R.drawable.ix);
            } else if (selectedPosition == 3) {
                views[0].setImageResource(R.drawable.gv);
                views[1].setImageResource(R.drawable.hh);
                views[2].setImageResource(R.drawable.hm);
                views[3].setImageResource(R.drawable.iw);
            }
        }
    }

    /**
     * Each tab's edges come from the first child of its container, offset by the container's left,
     * so all four pairs are in this layout's coordinates.
     */
    private void updateIndicatorBounds() {
        View incoming = ((ViewGroup) getChildAt(0)).getChildAt(0);
        ViewGroup outgo = (ViewGroup) getChildAt(1);
        View outgoing = outgo.getChildAt(0);
        ViewGroup all = (ViewGroup) getChildAt(2);
        View allView = all.getChildAt(0);
        ViewGroup fav = (ViewGroup) getChildAt(3);
        View favorite = fav.getChildAt(0);

        int left1 = getChildAt(0).getLeft() + incoming.getLeft();
        int right1 = left1 + incoming.getWidth();
        int left2 = outgo.getLeft() + outgoing.getLeft();
        int right2 = left2 + outgoing.getWidth();
        int left3 = all.getLeft() + allView.getLeft();
        int right3 = left3 + allView.getWidth();
        int left4 = fav.getLeft() + favorite.getLeft();
        int right4 = left4 + favorite.getWidth();

        if (positionOffset > 0f) {
            // Interpolate the indicator between the current tab and the next one while scrolling.
            int positionLeft;
            int positionRight;

            if (selectedPosition == 0) {
                // For example, with left1 = 20, left2 = 120 and an offset of 0.25, positionLeft is
                // 0.25 * 120 + 0.75 * 20 = 45.
                positionLeft = (int) (positionOffset * left2 + (1f - positionOffset) * left1);
                positionRight = (int) (positionOffset * right2 + (1f - positionOffset) * right1);
            } else if (selectedPosition == 1) {
                positionLeft = (int) (positionOffset * left3 + (1f - positionOffset) * left2);
                positionRight = (int) (positionOffset * right3 + (1f - positionOffset) * right2);
            } else if (selectedPosition == 2) {
                positionLeft = (int) (positionOffset * left4 + (1f - positionOffset) * left3);
                positionRight = (int) (positionOffset * right4 + (1f - positionOffset) * right3);
            } else {
                positionLeft = (int) (positionOffset * left3 + (1f - positionOffset) * left2);
                positionRight = (int) (positionOffset * right3 + (1f - positionOffset) * right2);
            }

            setIndicatorBounds(positionLeft, positionRight);
        } else {
            // With no offset the bar sits exactly under the selected tab; right1 is reused to
            // carry the chosen right edge.
            int position;
            if (selectedPosition == 0) {
                position = left1;
            } else if (selectedPosition == 1) {
                position = left2;
                right1 = right2;
            } else if (selectedPosition == 2) {
                position = left3;
                right1 = right3;
            } else {
                position = left4;
                right1 = right4;
            }

            setIndicatorBounds(position, right1);
        }
    }

    private void setScrollPosition(int position, float positionOffset) {
        selectedPosition = position;
        this.positionOffset = positionOffset;
        updateIndicatorBounds();
    }

    /**
     * Only a real change of either edge is stored and schedules a redraw on the next animation
     * frame, so repeated scroll callbacks with the same bounds do no drawing work.
     */
    private void setIndicatorBounds(int left, int right) {
        if ((left != indicatorLeft) || (right != indicatorRight)) {
            indicatorLeft = left;
            indicatorRight = right;
            ViewUtils.postInvalidateOnAnimation(this);
        }
    }

    /**
     * The pager is moved only when the tab differs; the pager's own callbacks then update the
     * icons and the underline.
     */
    private void selectTab(final int position, boolean callListener) {
        if (selectedPosition != position) {
            vpPager.setCurrentItem(position);
        }
        selectedPosition = position;
    }

    private void initViews(Context context) {
        // A LinearLayout with no background otherwise skips its own draw pass, and the overridden
        // draw would never paint the underline.
        setWillNotDraw(false);

        indicatorPaint = new Paint();
        indicatorPaint.setAntiAlias(true);
        indicatorPaint.setColor(Color.WHITE);

        indicatorHeight = ContactUtils.dpToPx(3f);

        LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.d1, this);

        View incoming = findViewById(R.id.q4);
        View outgoing = findViewById(R.id.q6);
        View all = findViewById(R.id.q8);
        View favorites = findViewById(R.id.q_);
        views = new ImageView[4];
        views[0] = findViewById(R.id.q5);
        views[1] = findViewById(R.id.q7);
        views[2] = findViewById(R.id.q9);
        views[3] = findViewById(R.id.qa);

        incoming.setOnClickListener(this);
        outgoing.setOnClickListener(this);
        all.setOnClickListener(this);
        favorites.setOnClickListener(this);

        // The tags carry the tab index that onClick reads back, so they must match the pager's
        // page order.
        incoming.setTag(0);
        outgoing.setTag(1);
        all.setTag(2);
        favorites.setTag(3);

        // Starts with the position-0 icon set even though selectedPosition stays -1 until the
        // pager reports a page.
        views[0].setImageResource(R.drawable.gw);
        views[1].setImageResource(R.drawable.hh);
        views[2].setImageResource(R.drawable.hm);
        views[3].setImageResource(R.drawable.ix);
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        updateIcons();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updatePosition(position, positionOffset, scrollState == ViewPager.SCROLL_STATE_DRAGGING || (scrollState == ViewPager.SCROLL_STATE_SETTLING && previousState == ViewPager.SCROLL_STATE_DRAGGING));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

        // The old state must be saved before it is overwritten, or the drag-then-settle check in
        // onPageScrolled could never match.
        previousState = scrollState;
        scrollState = state;

        updateIcons();


    }

    public void updatePosition(int position, float positionOffset, boolean track) {
        // Positions outside the child range are ignored, so the underline keeps its last place.
        if ((position < 0) || (position >= getChildCount())) {
            return;
        }

        setScrollPosition(position, positionOffset);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Nothing is painted while the bar is unplaced or when its right edge is not past its left
        // edge.
        if ((indicatorLeft < 0) || (indicatorRight <= indicatorLeft)) {
            return;
        }

        // The bar spans the computed edges along the bottom indicatorHeight pixels of the view.
        canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight, indicatorRight, getHeight(), indicatorPaint);
    }

    @Override
    public void onClick(View v) {
        // Each clickable tab carries the Integer tag set in initViews, unboxed here into the page
        // index.
        int position = (int) v.getTag();
        selectTab(position, true);
    }

    /**
     * Must run before any tab is clicked, since selectTab calls setCurrentItem on the stored
     * pager.
     */
    public void setupWithViewPager(ViewPager pager) {
        pager.addOnPageChangeListener(this);
        this.vpPager = pager;
    }

}
