/*
 * RecyclerView decoration that adds topSpacing above the first item and bottomSpacing below the
 * last item, with no offset anywhere else.
 */
package app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int topSpacing;
    private final int bottomSpacing;

    public SpacingItemDecoration(int topSpacing, int bottomSpacing) {
        this.topSpacing = topSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);
        boolean firstItem = itemPosition == 0;
        // With a single item, position 0 counts as both first and last, so that item gets both
        // spacings.
        boolean lastItem = itemPosition == state.getItemCount() - 1;

        if (firstItem)
            outRect.top = topSpacing;
        else
            outRect.top = 0;

        if (lastItem)
            outRect.bottom = bottomSpacing;
        else
            outRect.bottom = 0;
    }
}
