/*
 * Layout helpers: one sets a ListView's height to fit all of its rows, the other replaces only a
 * view's bottom padding.
 */
package device;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;

public abstract class ListViewUtil {

	public static boolean setListViewHeightBasedOnChildren(ListView listView) {
		Adapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return false;
		}

		int totalHeight = 0;

		int count = listAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View view = listAdapter.getView(i, null, listView);
			view.measure(0, 0);
			totalHeight += view.getMeasuredHeight();
		}

		int dividerHeight = listView.getDividerHeight();
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows, so 3 rows of 40px with 2px dividers give 120 + 2*2 =
		// 124; max keeps an empty list at height 0.
		params.height = totalHeight	+ (dividerHeight * Math.max(0, count - 1));
		listView.setLayoutParams(params);
		listView.requestLayout();
		return true;
	}

	public static void setPaddingBottom(View view, int bottom) {
		view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
	}
}
