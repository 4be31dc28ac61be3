/*
 * Draws one category row and reports clicks on it. bind records the item and position, then sets
 * the check icon, the background, the color strip and the title. The click handler installed by
 * setClickListener reads those recorded fields, so it always reports whatever was bound last.
 */
package com.talronor.ibard.fragments_v6.disc.category;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CategoryItemBinding;

import com.talronor.v6.local_model.CategoryItem;

class CategoryViewHolder extends RecyclerView.ViewHolder{
    private final CategoryItemBinding binding;
    /**
     * These stay null and -1 until the first bind, and a click before then reports those values.
     */
    private CategoryItem item = null;
    private int position = -1;

    public CategoryViewHolder(CategoryItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(CategoryItem item, int position){
        this.item = item;
        this.position = position;

        if(this.item.isChecked()){
            binding.iconImage.setVisibility(View.VISIBLE);
            binding.contentLayout.setBackgroundColor(Color.parseColor("#FFe3e3fa"));
        }else {
            // The icon is made INVISIBLE rather than GONE, so the row keeps the same layout
            // whether it is checked or not.
            binding.iconImage.setVisibility(View.INVISIBLE);
            binding.contentLayout.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        }

        if(this.item.hasColor()){
            binding.headerView.setVisibility(View.VISIBLE);
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, so
            // items where hasColor is true must carry a parseable color string.
            ViewCompat.setBackgroundTintList(binding.headerView, ColorStateList.valueOf(Color.parseColor(this.item.getColor())));
        }else{
            binding.headerView.setVisibility(View.GONE);
        }

        binding.titleText.setText(CategoryListAdapter.getCategoryName(binding.getRoot().getContext(),this.item.getName()));
    }

    public void setClickListener(CategoryListAdapter.CategorySelectListener listener){
        binding.getRoot().setOnClickListener((v)->{
            listener.onSelected(item,position);
        });
    }
}
