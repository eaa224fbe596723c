/*
 * Changes where D-pad focus goes when the default focus search fails. Instead of the view the
 * framework picks, focus moves to the item one step away by adapter position in the pressed
 * direction, or stays put if that step leaves the grid. getDirectionOffset turns a direction into
 * a position offset, and isOutOfBounds checks that offset against the span line or the item range.
 * getTargetPosition combines the two, and onFocusSearchFailed looks up the view at the resulting
 * position.
 */
package com.melmeren.zen4kpro.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Offsets of ±1 move within a span line, so the column is checked: with spanCount 4, currPos 7
     * and offset 1, the column is 7 % 4 + 1 = 4 ≥ 4, so the step is out of bounds. Other offsets
     * (±spanCount or 0) are checked against the item count: currPos 2 with offset -4 gives -2,
     * which is out.
     */
    private boolean isOutOfBounds(int currPos, int offset) {
        boolean isOut = false;

        int spanCount = getSpanCount();

        if (Math.abs(offset) == 1) {
            int column = currPos % spanCount + offset;
            if (column < 0 || column >= spanCount) isOut = true;
        } else {
            int position = currPos + offset;
            if (position < 0 || position >= getItemCount()) isOut = true;
        }

        return isOut;
    }

    /**
     * In a vertical layout, left and right move by 1 and up and down by a whole span; a horizontal
     * layout swaps these. Any other direction gives 0, which keeps the current position.
     */
    protected int getDirectionOffset(int direction) {
        int spanCount = getSpanCount();
        int orientation = getOrientation();

        if (orientation == RecyclerView.VERTICAL) {
            if (direction == View.FOCUS_LEFT) {
                return -1;
            } else if (direction == View.FOCUS_UP) {
                return -spanCount;
            } else if (direction == View.FOCUS_RIGHT) {
                return 1;
            } else if (direction == View.FOCUS_DOWN) {
                return spanCount;
            }

        } else if (orientation == RecyclerView.HORIZONTAL) {
            if (direction == View.FOCUS_LEFT) {
                return -spanCount;
            } else if (direction == View.FOCUS_UP) {
                return -1;
            } else if (direction == View.FOCUS_RIGHT) {
                return spanCount;
            } else if (direction == View.FOCUS_DOWN) {
                return 1;
            }
        }

        return 0;
    }

    protected int getTargetPosition(int currPos, int direction) {
        int offset = getDirectionOffset(direction);
        // An out-of-bounds step returns currPos, so focus stays on the current item instead of
        // wrapping to another row or leaving the list.
        return isOutOfBounds(currPos, offset) ? currPos : currPos + offset;
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View nextFocus = super.onFocusSearchFailed(focused, direction, recycler, state);

        // When the default search finds nothing, focus does not move at all.
        if (nextFocus == null) {
            return null;
        } else {
            int currPos = getPosition(focused);
            int targetPos = getTargetPosition(currPos, direction);
            // Returns null if the target item is not laid out. When targetPos equals currPos, it
            // returns the focused view itself, so focus stays where it is.
            return findViewByPosition(targetPos);
        }
    }

}
