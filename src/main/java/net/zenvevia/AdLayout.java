/*
 * Builds a RelativeLayout with the close button pinned to its top right. setContent places one
 * content view centred beneath the button, replacing any earlier content. The content and the
 * close button start invisible, and showContent reveals both together. release removes every child
 * and detaches the container from its parent, while toDp and toPx convert sizes using the display
 * density.
 */
package net.zenvevia;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The screen of a house ad: a container holding the ad's content, centred, and a close button at
 * the top right. Both stay hidden until showContent(); the ad wires the close button.
 */
public class AdLayout {
    private final RelativeLayout container;
    private final TextView closeButton;
    private View contentView;

    public AdLayout(Context context) {
        container = new RelativeLayout(context);
        closeButton = new TextView(context);
        closeButton.setText("Close");
        closeButton.setTextColor(Color.WHITE);
        closeButton.setBackgroundColor(Color.DKGRAY);
        closeButton.setPadding(toPx(12), toPx(8), toPx(12), toPx(8));
        // INVISIBLE rather than GONE keeps the button's place in the layout while it is hidden.
        closeButton.setVisibility(View.INVISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        container.addView(closeButton, params);
    }

    public void setContent(View content) {
        if (contentView != null) {
            container.removeView(contentView);
        }
        contentView = content;
        ViewGroup.LayoutParams given = content.getLayoutParams();
        // The content keeps its own width and height when it has layout params; without them it
        // fills the container.
        RelativeLayout.LayoutParams params = given != null
                ? new RelativeLayout.LayoutParams(given.width, given.height)
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        content.setVisibility(View.INVISIBLE);
        // Index 0 puts the content below the close button in drawing order, so the button stays on
        // top.
        container.addView(content, 0, params);
    }

    public void showContent() {
        if (contentView != null) {
            contentView.setVisibility(View.VISIBLE);
        }
        closeButton.setVisibility(View.VISIBLE);
    }

    public int toDp(int px) {
        // At density 2.0, 300 px becomes 150 dp; the result is rounded to the nearest whole dp.
        return Math.round(px / container.getResources().getDisplayMetrics().density);
    }

    private int toPx(int dp) {
        // At density 3.0, the 12 dp padding becomes 36 px.
        return Math.round(dp * container.getResources().getDisplayMetrics().density);
    }

    public View getContainer() {
        return container;
    }

    public View getContentView() {
        return contentView;
    }

    public View getCloseButton() {
        return closeButton;
    }

    /** Empties the container and takes it off the screen. */
    public void release() {
        container.removeAllViews();
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
    }
}
