/*
 * Shows a bottom menu that picks one of four sort orders. The caller passes in a shared
 * MutableLiveData: the menu shows a checkmark next to its current value, and a click writes the
 * new order into it and closes the menu.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.files.model.SortOrder;

import resources.ResourceIds;

import app.binding.LabelTextBinding;
import app.binding.SortMenuBinding;

public class BottomSortMenu extends BottomExpandableMenuFragment<LabelTextBinding, SortMenuBinding> {

    private SortMenuBinding sortBinding;
    /**
     * Owned by the caller, who sees the chosen order through the same object.
     */
    private final MutableLiveData<SortOrder> sortLiveData;

    public BottomSortMenu(MutableLiveData<SortOrder> sortLiveData) {
        this.sortLiveData = sortLiveData;
        // The observer uses the fragment itself as lifecycle owner, so values arrive only while
        // the fragment is started. applySortCheckmark depends on sortBinding having been inflated
        // by then.
        this.sortLiveData.observe(this, this::applySortCheckmark);
    }

    /**
     * Turns a clicked row's id into a sort order. An id that matches none of the four rows gives
     * NAME_DESC. For example, a click on the date-ascending row returns DATE_ASC.
     */
    private SortOrder getSortOptionFromView(View view) {
        final int id = view.getId();

        if (id == ResourceIds.sortNameAsc) {
            return SortOrder.NAME_ASC;
        } else if (id == ResourceIds.sortNameDesc) {
            return SortOrder.NAME_DESC;
        }else if (id == ResourceIds.sortDateDesc) {
            return SortOrder.DATE_DESC;
        }else if (id == ResourceIds.sortDateAsc) {
            return SortOrder.DATE_ASC;
        }

        return SortOrder.NAME_DESC;
     }

    /**
     * Hides all four checkmarks first, so exactly one is visible for a known order. The value must
     * not be null, because a switch on a null enum throws.
     */
    private void applySortCheckmark(SortOrder sortOption) {

        sortBinding.nameAscCheck.setVisibility(View.INVISIBLE);
        sortBinding.nameDescCheck.setVisibility(View.INVISIBLE);
        sortBinding.dateDescCheck.setVisibility(View.INVISIBLE);
        sortBinding.dateAscCheck.setVisibility(View.INVISIBLE);

        switch (sortOption) {
            case NAME_DESC:
                sortBinding.nameDescCheck.setVisibility(View.VISIBLE);
                break;

            case NAME_ASC:
                sortBinding.nameAscCheck.setVisibility(View.VISIBLE);
                break;

            case DATE_DESC:
                sortBinding.dateDescCheck.setVisibility(View.VISIBLE);
                break;

            case DATE_ASC:
                sortBinding.dateAscCheck.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected LabelTextBinding createTopBinding() {
        return LabelTextBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    protected SortMenuBinding createBottomBinding() {
        // Inflated without a parent and not attached, so the fragment can place the root view
        // itself.
        sortBinding = SortMenuBinding.inflate(LayoutInflater.from(getContext()), null, false);
        sortBinding.setMenu(this);
        return sortBinding;
    }

    /**
     * setValue must run on the main thread, where click callbacks already run. Observers,
     * including this menu's own checkmark observer, get the new value before the menu closes.
     */
    public void onSortOptionClicked(View view) {
        SortOrder option = getSortOptionFromView(view);
        sortLiveData.setValue(option);
        dismiss();
    }
}
