/*
 * Builds the navigation action that carries a category array from the category screen to the
 * rename screen. ofCategories is the only way in, because the constructor is private. The
 * constructor rejects null and stores the array under the "categories" key, and getCategories and
 * getArguments read that key back. When the action is used, the navigation component calls
 * getActionId and getArguments, and getArguments copies the array into a Bundle as a parcelable
 * array under the same key.
 */
package com.talronor.ibard.fragments_v6.disc.category;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.talronor.v6.local_model.CategoryItem;

import resources.ActionIds;

import java.util.Arrays;
import java.util.HashMap;

public abstract class CategoryFragmentDirections {
  @NonNull
  public static ActionToRenameCategoryDirections ofCategories(@NonNull CategoryItem[] categories) {
    return new ActionToRenameCategoryDirections(categories);
  }

  public static class ActionToRenameCategoryDirections implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionToRenameCategoryDirections(@NonNull CategoryItem[] categories) {
      if (categories == null) {
        // Null is refused here, so getCategories, which is marked non-null, cannot return null for
        // an instance built through ofCategories.
        throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("categories", categories);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public CategoryItem[] getCategories() {
      return (CategoryItem[]) arguments.get("categories");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionToRenameCategoryDirections that = (ActionToRenameCategoryDirections) object;
      // The checks run in order (key presence, then the array, then the action id), and the first
      // mismatch returns false.
      if (arguments.containsKey("categories") != that.arguments.containsKey("categories")) {
        return false;
      }
      if (getCategories() != null ? !getCategories().equals(that.getCategories()) : that.getCategories() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Arrays.hashCode hashes by element content, so two arrays that hold the same items in the
      // same order give the same hash.
      result = 31 * result + java.util.Arrays.hashCode(getCategories());
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getActionId() {
      return ActionIds.actionCategoryFragmentToRenameCategoryFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      // The map and the Bundle use the same "categories" key, so what the constructor stored is
      // what the Bundle carries.
      if (arguments.containsKey("categories")) {
        CategoryItem[] categories = (CategoryItem[]) arguments.get("categories");
        __outBundle.putParcelableArray("categories", categories);
      }
      return __outBundle;
    }

    @Override
    public String toString() {
      // Java arrays have no content-based toString, so categories prints as a type name and
      // identity hash rather than its elements.
      return "ActionCategoryFragmentToRenameCategoryFragment(actionId=" + getActionId() + "){"
          + "categories=" + getCategories()
          + "}";
    }
  }
}
