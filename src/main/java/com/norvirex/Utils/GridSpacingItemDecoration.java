/*
 * Gives each item of a grid RecyclerView left, right, top and bottom offsets so every column and
 * row gap equals spacing. When includeEdge is set, the outer edges are padded by spacing as well.
 */
package com.norvirex.Utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        int column =  position % spanCount; // item column
        if (includeEdge) {
            // For example, with spanCount 3 and spacing 30, the columns get left/right offsets of
            // 30/10, 20/20 and 10/30. Each inner gap is then 10+20=30, and every item loses 40 of
            // width.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With the same grid and no edges, the offsets are 0/20, 10/10 and 20/0; each inner
            // gap is still 30, and each item loses 20.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing; // item top
            }
        }
    }
}
