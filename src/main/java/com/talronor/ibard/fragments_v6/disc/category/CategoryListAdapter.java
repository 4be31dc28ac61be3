/*
 * Shows categories in a RecyclerView, and each row's checked state comes from the item itself.
 * setItems replaces the whole list. selectPosition and selectById rewrite every item's checked
 * flag and then redraw all rows. Clicks travel from each CategoryViewHolder through the adapter to
 * the current CategorySelectListener. The static getCategoryName is also used by the other
 * category views to turn a stored name into display text.
 */
package com.talronor.ibard.fragments_v6.disc.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.CategoryItemBinding;

import com.talronor.v6.local_model.CategoryItem;

import app.model4.CategoryColor;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends RecyclerView.Adapter<CategoryViewHolder>{
    /**
     * Receives the clicked item and its adapter position.
     */
    interface CategorySelectListener {
        void onSelected(CategoryItem categoryItem, int position);
    }

    private CategorySelectListener listener = null;
    private final List<CategoryItem> items = new ArrayList<>();

    public CategoryListAdapter(){}

    /**
     * Null or empty input gives an empty string. Otherwise the name is looked up as a
     * CategoryColor constant and replaced by that constant's localized name. Any failure, such as
     * a name with no matching constant, falls back to the raw name unchanged.
     */
    public static String getCategoryName(Context context, @Nullable String category){
        String result = category;
        if (category == null || category.isEmpty()){
            return "";
        }

        try {
            CategoryColor categoryColor = CategoryColor.valueOf(category);
            result = categoryColor.getNameForCategory(context);
        }catch (Exception exception){
            return result;
        }

        return result;
    }

    public CategoryItem[] getItemsArray(){
        // The list is copied first, so the returned array keeps its length when setItems later
        // replaces the items. The CategoryItem objects themselves are shared, not copied.
        List<CategoryItem> copy = new ArrayList<>(items);
        return copy.toArray(new CategoryItem[0]);
    }
    public void bindCategory(CategoryViewHolder categoryViewHolder, int position){
        categoryViewHolder.bind(items.get(position), position);
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CategoryItemBinding binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.getContext()),parent,false);
        CategoryViewHolder viewHolder = new CategoryViewHolder(binding);
        // The listener field is read at click time, so setListener works whether it is called
        // before or after the holders exist. Clicks are dropped while the field is null.
        viewHolder.setClickListener((catItem,pos)->{
            if(listener != null){
                listener.onSelected(catItem,pos);
            }
        });

        return viewHolder;
    }

    public void setItems(List<CategoryItem> items){
        // The given list is copied in, so later changes by the caller are not seen until setItems
        // is called again.
        this.items.clear();
        this.items.addAll(items);

        notifyDataSetChanged();
    }

    public void setListener(CategorySelectListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void selectPosition(int position){
        // Every item is rewritten, so only the item at position ends up checked, and a position
        // outside the list unchecks them all.
        for(int i=0; i<items.size(); i++){
            items.get(i).setChecked(i == position);
        }

        notifyDataSetChanged();
    }

    public void selectById(long id){
        boolean found = false;
        // Every item with a matching id is checked, so duplicate ids leave several items checked.
        // With no match, all items are unchecked and a warning is logged.
        for(int i=0; i<items.size(); i++){
            CategoryItem item = items.get(i);

            if(item.getId() == id) {
                item.setChecked(true);
                found = true;
            }else{
                item.setChecked(false);
            }
        }

        if(!found) Logger.warn("Category with id %s not found", id);

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        bindCategory(holder,position);
    }
}
