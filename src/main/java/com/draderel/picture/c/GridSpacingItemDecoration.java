/*
 * Gives each item in a grid RecyclerView offsets based on its column and row. The horizontal gap
 * is divided across columns, and the vertical gap goes above each row except the first.
 */
package com.draderel.picture.c;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private int verticalSpacing;

    /**
     * The second argument is the vertical gap and the third is the horizontal one, which is not
     * the order the fields are declared in.
     */
    public GridSpacingItemDecoration(int spanCount, int verticalSpacing, int spacing) {
        this.spanCount = spanCount;
        this.verticalSpacing = verticalSpacing;
        this.spacing = spacing;
    }

    /**
     * Splits the horizontal spacing evenly across the columns and puts the
     * vertical spacing above every row except the first.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Example: with spanCount 3 and spacing 30, the columns get left/right offsets of 0/20,
        // 10/10 and 20/0. Each item loses 20, and the gaps between columns are 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Positions below spanCount form the first row, so they get no top offset.
        if (position >= spanCount) {
            outRect.top = verticalSpacing;
        }
    }
}
