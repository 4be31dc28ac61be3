/*
 * Reads the search screen's single navigation argument, defaultFilter, from a Bundle into a
 * private map. The argument is optional and defaults to "none", but it must not be null when
 * present. equals, hashCode and toString all derive from that one value.
 */
package search;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SearchFragmentArgs implements NavArgs {
  /**
   * A raw map, so the getter casts. After fromBundle it always holds defaultFilter.
   */
  private final HashMap argumentMap = new HashMap();

  /**
   * Private, so instances come only from fromBundle.
   */
  private SearchFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SearchFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SearchFragmentArgs __result = new SearchFragmentArgs();
    // Setting the class loader before any read lets bundle contents unparcel with this app's
    // classes.
    bundle.setClassLoader(SearchFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("defaultFilter")) {
      String defaultFilter;
      defaultFilter = bundle.getString("defaultFilter");
      // A key that is present with a null value is rejected rather than defaulted.
      if (defaultFilter == null) {
        throw new IllegalArgumentException("Argument \"defaultFilter\" is marked as non-null but was passed a null value.");
      }
      __result.argumentMap.put("defaultFilter", defaultFilter);
    } else {
      // "none" is the same string that SearchScope.fromValue maps to NONE.
      __result.argumentMap.put("defaultFilter", "none");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDefaultFilter() {
    return (String) argumentMap.get("defaultFilter");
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
    SearchFragmentArgs that = (SearchFragmentArgs) object;
    // After fromBundle both sides always contain the key, so in practice this check never returns
    // false.
    if (argumentMap.containsKey("defaultFilter") != that.argumentMap.containsKey("defaultFilter")) {
      return false;
    }
    if (getDefaultFilter() != null ? !getDefaultFilter().equals(that.getDefaultFilter()) : that.getDefaultFilter() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses only defaultFilter, matching equals. For example, "none" gives 31 + "none".hashCode().
    result = 31 * result + (getDefaultFilter() != null ? getDefaultFilter().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SearchFragmentArgs{"
        + "defaultFilter=" + getDefaultFilter()
        + "}";
  }
}
