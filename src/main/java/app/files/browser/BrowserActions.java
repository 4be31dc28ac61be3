package app.files.browser;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import app.files.actions.ActionHandle;
import app.files.model.FileItem;

import java.util.Collections;

public abstract class BrowserActions {

    /**
     * Deletes one item by wrapping it in a one-element list for deleteItems. The view is passed
     * through unchanged.
     */
    public static void deleteItem(BrowserController browser, FileItem item, Activity activity, @Nullable View nullable) {
        browser.deleteItems(Collections.singletonList(item), activity, nullable);
    }

    public static ActionHandle lookupHandler(BrowserController browser, long handlerId)  {
        return null;
    }

    public static void registerHandler(BrowserController browser, ActionHandle actionHandle) {
    }
}
