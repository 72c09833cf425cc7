package net.zenvevia;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration that puts a fixed gap around list items.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration
{
    private int spacing;

    public SpacingItemDecoration(int spacing)
    {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // With a spacing of 16, each item gets 16 on the left, right and bottom. The first item
        // also gets 16 on top, so the gap between two items is 16, not 32.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;

        // Only the first item also gets spacing above it.
        if (parent.getChildPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
