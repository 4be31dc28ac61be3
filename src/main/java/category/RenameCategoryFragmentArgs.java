/*
 * Reads the required "categories" argument, an array of CategoryItem, out of a Bundle and keeps it
 * in a private map for getCategories. fromBundle copies the Parcelable[] the bundle returns into a
 * new CategoryItem[]. It throws IllegalArgumentException when the key is missing or its array is
 * null, while an empty array passes. hashCode hashes the array's elements, and toString appends
 * the array in its default string form rather than listing its elements.
 */
package category;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.talronor.v6.local_model.CategoryItem;

import java.util.Arrays;
import java.util.HashMap;

public class RenameCategoryFragmentArgs implements NavArgs {

    private final HashMap arguments = new HashMap();

    private RenameCategoryFragmentArgs() {

    }

    public static RenameCategoryFragmentArgs fromBundle(@NonNull Bundle bundle) {
        RenameCategoryFragmentArgs result = new RenameCategoryFragmentArgs();
        bundle.setClassLoader(RenameCategoryFragmentArgs.class.getClassLoader());
        if(bundle.containsKey("categories")) {
            CategoryItem[] categories;
            Parcelable[] __array = bundle.getParcelableArray("categories");
            if(__array != null) {
                // getParcelableArray hands back a Parcelable[], which cannot be cast to
                // CategoryItem[], so the elements are copied into an array of the right type; an
                // element that is not a CategoryItem makes System.arraycopy throw
                // ArrayStoreException.
                categories = new CategoryItem[__array.length];
                System.arraycopy(__array, 0, categories, 0, __array.length);
            } else {
                categories = null;
            }
            if(categories == null)
                throw new IllegalArgumentException("Argument \"categories\" is marked as non-null but was passed a null value.");
            result.arguments.put("categories", categories);
        } else
            throw new IllegalArgumentException("Required argument \"categories\" is missing and does not have an android:defaultValue");
        return result;
    }

    public CategoryItem[] getCategories() {
        return (CategoryItem[]) arguments.get("categories");
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RenameCategoryFragmentArgs that = (RenameCategoryFragmentArgs) object;
        if (arguments.containsKey("categories") != that.arguments.containsKey("categories")) {
            return false;
        }
        if (getCategories() != null ? !getCategories().equals(that.getCategories()) : that.getCategories() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Arrays.hashCode combines the element hashes and returns 0 for null; an empty array gives
        // 1, so the result is 31 * 1 + 1 = 32.
        result = 31 * result + Arrays.hashCode(getCategories());
        return result;
    }

    @Override
    public String toString() {
        return "RenameCategoryFragmentArgs{"
                + "categories=" + getCategories()
                + "}";
    }
}
