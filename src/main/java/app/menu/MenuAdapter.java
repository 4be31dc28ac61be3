/*
 * Shows a list of MenuEntry items in a RecyclerView: onCreateViewHolder inflates an
 * ItemBaseBinding per row, and onBindViewHolder hands the entry at a position to the holder, which
 * sets it on the binding.
 */
package app.menu;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBaseBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter {
    private List<MenuEntry> items;

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemBaseBinding binding = ItemBaseBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MenuAdapter.MenuViewHolder(binding);
    }

    public void bindItem(MenuViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public void setItems(Collection<MenuEntry> items) {
        // Copies the collection, so later changes to the caller's collection don't reach the
        // adapter, then redraws every row.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates MenuViewHolder.
        bindItem((MenuViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Before setItems is called the list is null and the adapter shows no rows.
        return items != null ? items.size() : 0;
    }



    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        private ItemBaseBinding binding;

        public MenuViewHolder(ItemBaseBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        void bind(MenuEntry item) {
            binding.setItem(item);
        }
    }

}
