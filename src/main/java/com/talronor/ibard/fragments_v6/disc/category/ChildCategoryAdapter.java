/*
 * Lists every category except the first for editing and forwards row clicks to a
 * CategoryClickListener. The index offset is applied only in bindItem, while holders still report
 * the adapter position. A listener therefore maps a click back into the list with position + 1.
 * setItems replaces the list and redraws it, and each holder keeps the item and position from its
 * last bind for its click handler.
 */
package com.talronor.ibard.fragments_v6.disc.category;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemCategoryEditBinding;

import com.talronor.v6.local_model.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class ChildCategoryAdapter extends RecyclerView.Adapter<ChildCategoryAdapter.ChildCategoryViewHolder>{
    public interface CategoryClickListener {
        void onSelected(CategoryItem categoryItem, int position);
    }

    private CategoryClickListener listener = null;
    private final List<CategoryItem> items = new ArrayList<>();

    public ChildCategoryAdapter(){}

    // The first item is not shown, so positions are shifted by one
    public void bindItem(ChildCategoryViewHolder categoryViewHolder, int position){
        // For example, with items [A, B, C], position 0 shows B and position 1 shows C, and each
        // row reports 0 or 1 respectively.
        categoryViewHolder.bind(items.get(position+1), position);
    }

    @NonNull
    @Override
    public ChildCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemCategoryEditBinding binding = ItemCategoryEditBinding.inflate(inflater, parent, false);

        ChildCategoryViewHolder viewHolder = new ChildCategoryViewHolder(binding);

        // The listener is copied into each holder when the holder is created. setListener must
        // therefore be called before the list creates holders, because holders made earlier keep
        // the earlier listener, which may be null.
        viewHolder.setClickListener(listener);

        return viewHolder;
    }


    public void setItems(List<CategoryItem> items){
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    public void setListener(CategoryClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A list that is empty or has one item shows nothing, because its only item would be the
        // hidden first one. Otherwise there is one row fewer than there are items, so 3 items give
        // 2 rows.
        if(items.size()  < 2){
            return 0;
        }

        return items.size()-1;
    }




    @Override
    public void onBindViewHolder(@NonNull ChildCategoryViewHolder holder, int position) {
        bindItem(holder,position);
    }

    class ChildCategoryViewHolder extends RecyclerView.ViewHolder {
        private CategoryItem item = null;
        private final ItemCategoryEditBinding binding;
        private int position = -1;

        public ChildCategoryViewHolder(ItemCategoryEditBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(CategoryItem item, int position) {
            this.item = item;
            this.position = position;


            // Items without a color hide the background with GONE. Items with a color need
            // getColor to return a string that Color.parseColor accepts.
            if (this.item.hasColor()) {
                binding.background.setVisibility(View.VISIBLE);
                ViewCompat.setBackgroundTintList(binding.background, ColorStateList.valueOf(Color.parseColor(this.item.getColor())));
            } else {
                binding.background.setVisibility(View.GONE);
            }

            binding.title.setText(CategoryListAdapter.getCategoryName(binding.getRoot().getContext(), this.item.getName()));
        }

        public void setClickListener(CategoryClickListener listener) {
            binding.getRoot().setOnClickListener((v) -> {
                // This reports the values from the most recent bind, so a recycled holder reports
                // the row it currently shows.
                listener.onSelected(item, position);
            });
        }
    }
}
