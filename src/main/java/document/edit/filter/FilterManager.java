/*
 * Tracks the FilterItems being edited together with their keys, a current FilterModel and a dirty
 * flag, all per instance. The selected index and the enabled flag are static, so every
 * FilterManager shares them. deleteFiles uses the recorded keys to remove the stored scan files,
 * then empties both lists.
 */
package document.edit.filter;

import android.content.Context;

import com.talronor.v6.ibardcore.documentscanner.document.edit.FilterModel;
import com.talronor.v6.ibardcore.documentscanner.utils.ScanStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FilterManager {
	private static int selectedIndex = 0;
	private FilterModel model = null;
	private static boolean enabled = false;
	private boolean dirty = false;
	private List<FilterItem> items = new ArrayList<>();
	private List<Integer> keys = new ArrayList<>();

	public static void toggleEnabled() {
		FilterManager.enabled = !FilterManager.enabled;
	}

	public static int getSelectedIndex() {
		return selectedIndex;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void setSelectedIndex(int selectedIndex) {
		FilterManager.selectedIndex = selectedIndex;
	}

	public void addItem(FilterItem item) {
		// contains relies on equals, which FilterItem does not override, so only the same instance
		// counts as present.
		if (!items.contains(item)) {
			items.add(item);
		}
		// Runs even when the item was already listed, so keys can hold the same key more than
		// once.
		keys.add(item.getKey());
	}

	public void deleteFiles(Context context) {
		// For each key, three files are resolved through ScanStorage with different tags and
		// deleted, and the results of delete are not checked.
		for (Integer index : keys) {
			File deleteFile = ScanStorage.scanFile(context, index, ScanStorage.scanTag);
			deleteFile.delete();
			deleteFile = ScanStorage.scanFile(context, index, ScanStorage.pageTag);
			deleteFile.delete();
			deleteFile = ScanStorage.scanFile(context, index, ScanStorage.draftTag);
			deleteFile.delete();
		}
		items.clear();
		keys.clear();
	}

	public void clearModel() {
		model = null;
	}

	public FilterItem findByKey(int key) {
		// Returns the first item with a matching key, or null when none matches.
		for (FilterItem item : items) {
			if (item.getKey() == key) {
				return item;
			}
		}
		return null;
	}

	public FilterItem findByIndex(int index) {
		for (FilterItem item : items) {
			if (item.getIndex() == index) {
				return item;
			}
		}
		return null;
	}

	/*
	* GETTERS
	*
	* */
	public FilterModel getModel() {
		return model;
	}

	public List<FilterItem> getItems() {
		// Returns the live list, so callers' changes affect this manager.
		return items;
	}

	public boolean isDirty() {
		return dirty;
	}

	/*
	* SETTERS
	*
	* */
	public void setModel(FilterModel model) {
		this.model = model;
	}

	public void setDirty(boolean isDirty) {
		this.dirty = isDirty;
	}

	public int getItemCount() {
		return items.size();
	}
}
