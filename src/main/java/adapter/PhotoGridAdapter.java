/*
 * Renders a grid of scanned pages with a footer cell in the last position. getView picks a page
 * cell or the footer by position, and reuses a recycled view only when its tag holds the matching
 * holder type. Each page cell loads its image from scan storage by the item's key and rotation and
 * numbers itself from one. Its delete button asks for confirmation, removes the item, and reports
 * the new page count to the grid fragment.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talronor.v6.ibardcore.documentscanner.document.GridFragment;
import com.talronor.v6.ibardcore.documentscanner.utils.DialogFactory;
import com.talronor.v6.ibardcore.documentscanner.utils.GlideImageLoader;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import resources.ResourceIds;
import resources.ResourceLayouts;
import document.edit.filter.FilterItem;
import document.edit.filter.FilterManager;

import java.io.File;
import java.util.List;

public class PhotoGridAdapter extends DynamicGridAdapter {

    final Activity activity;
    final GridFragment gridFragment;

    public PhotoGridAdapter(Context context, List items, int columnCount, Activity activity, GridFragment gridFragment) {
        super(context, items, columnCount);
        this.activity = activity;
        this.gridFragment = gridFragment;
    }

    private View inflateFooter(View reuseView, ViewGroup parent) {
        View convertView = reuseView;

        // A recycled view tagged with a page holder has a different layout, so a fresh footer is
        // inflated instead of reusing it.
        if (convertView == null || !(convertView.getTag() instanceof FooterViewHolder)) {
            convertView = LayoutInflater.from(getContext()).inflate(ResourceLayouts.gridFooter, parent, false);
            convertView.setTag(new FooterViewHolder(convertView));
        }

        return convertView;

    }

    private View inflateItem(int position, View reuseView, ViewGroup parent) {
        View convertView = reuseView;
        ItemViewHolder holder;

        // The same check in reverse: footer views are never bound as pages.
        if (convertView == null || !(convertView.getTag() instanceof ItemViewHolder)) {
            convertView = LayoutInflater.from(getContext()).inflate(ResourceLayouts.gridItem, parent, false);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.bind(position);

        return convertView;

    }

    @Override
    public View getView(int position, View reuseView, ViewGroup parent) {
        // Only the last position is the footer; with 4 items, positions 0 to 2 are pages and 3 is
        // the footer.
        if (position != getCount() - 1) {
            return inflateItem(position, reuseView, parent);
        }

        return inflateFooter(reuseView, parent);
    }

    class ItemViewHolder {
        private final ImageView thumbnail;
        private final ImageView deleteButton;
        private final TextView positionLabel;
        private final View frame;
        /**
         * One listener per holder is enough because the clicked position is read from the button's
         * tag, not captured.
         */
        private final View.OnClickListener deleteListener = new DeleteClickListener();

        public ItemViewHolder(View view) {
            thumbnail = (ImageView) view.findViewById(ResourceIds.pageThumbnail);
            deleteButton = (ImageView) view.findViewById(ResourceIds.pageDelete);
            positionLabel = (TextView) view.findViewById(ResourceIds.pageNumber);
            frame = view.findViewById(ResourceIds.pageFrame);
        }

        public void bind(int position) {

            FilterItem item = (FilterItem) getItem(position);

            // getItem returns null for out-of-range positions; such a cell is left unbound and
            // only logged.
            if (item != null) {
                File file = ScanStorage.scanFile(getContext(), item.getKey(), ScanStorage.pageTag);
                GlideImageLoader.loadRotated(getContext(), file, item.getRotation()).into(thumbnail);
                deleteButton.setOnClickListener(deleteListener);
                // Stores the position as of this bind, which the delete listener reads back on
                // click.
                deleteButton.setTag(position);
                // Labels are one-based: position 0 shows 1.
                positionLabel.setText(String.valueOf(position + 1));

                frame.setBackgroundColor(FilterManager.isEnabled() ? Color.WHITE : Color.TRANSPARENT);
            } else {
                logging.Logger.tag("Vtag").debug("POS: %s", position);
            }

        }

        class DeleteClickListener implements View.OnClickListener {
            @Override
            public void onClick(final View view) {

                DialogFactory.yesNoDialog(PhotoGridAdapter.this.activity, (dialog, which) -> {
                    if (view != null) {
                        // The position comes from the tag set in the latest bind, so it matches
                        // the cell as currently shown.
                        int position = ((Integer) view.getTag());

                        FilterItem item = (FilterItem) getItem(position);

                        removeItem(item);

                        notifyDataSetChanged();

                        // Reports the count without the footer; deleting one of 3 pages from 4
                        // items passes 2.
                        gridFragment.onModeSelected(getCount() - 1);
                    }
                }).show();
            }
        }

    }

    private class FooterViewHolder {
        private View.OnClickListener clickListener = view -> {
        };

        public FooterViewHolder(View view) {
        }
    }

}
