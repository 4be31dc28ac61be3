/*
 * Sizes a ListView so every row shows without scrolling, and replaces only the bottom padding of a
 * view. setListViewHeight builds the height from the adapter's row count, the caller's fixed row
 * height and the list's divider height, then writes it into the list's existing layout params.
 */
package app.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * Utility class for manipulating ListViews programmatically.
 *
 */
public abstract class ListViewHelper
{
    public static boolean setListViewHeight (ListView listView, int itemHeightPx)
    {
        Adapter mAdapter = listView.getAdapter();
        // With no adapter nothing is changed and false is returned.
        if (mAdapter != null) {
            int totalHeight = 0;
            int nItems = mAdapter.getCount();
            int dividerHeight = listView.getDividerHeight();
            // Dividers sit only between rows, so n rows need n-1 and Math.max keeps an empty
            // adapter at zero. Example: 5 rows of 48px with 2px dividers give 4*2 + 5*48 = 248.
            int totalDividerHeight = dividerHeight * Math.max(0, nItems - 1);
            totalHeight+=totalDividerHeight;
            totalHeight += itemHeightPx * nItems;
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight;
            listView.setLayoutParams(params);
            listView.requestLayout();
            return true;
        }
        return false;
    }

    public static void setBottomPadding(View view, int paddingBottomPx) {
        int paddingLeftPx = view.getPaddingLeft();
        int paddingRightPx = view.getPaddingRight();
        int paddingTopPx = view.getPaddingTop();
        view.setPadding(paddingLeftPx, paddingTopPx, paddingRightPx, paddingBottomPx);
    }
}
