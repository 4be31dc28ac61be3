/*
 * Keeps the list-or-grid view mode as LiveData and flips it on a toggle. The static setToggleIcon
 * draws the matching icon on a button. It also holds a second LiveData, selectionLive, which
 * starts from the default sort value.
 */
package app.files.viewmodel;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.constants.SortDefaults;
import app.files.model.ViewMode;
import app.resources.DrawableIds;

public class ViewModeViewModel extends ViewModel {

    /**
     * Starts in LIST mode.
     */
    private final MutableLiveData viewModeLive = new MutableLiveData<>(ViewMode.LIST);
    /**
     * Starts with SortDefaults.defaultSort as its value.
     */
    private final MutableLiveData selectionLive = new MutableLiveData<>(SortDefaults.defaultSort);

    public static void setToggleIcon(ImageButton btnToggleView, ViewMode mode) {

        int id = 0;
        // LIST maps to listModeIcon and GRID to gridModeIcon.
        switch (mode) {
            case LIST:
                id = DrawableIds.listModeIcon;
                break;
            case GRID:
                id = DrawableIds.gridModeIcon;
                break;
        }
        // Loads the drawable with the button's own theme, so themed attributes in the icon resolve
        // against it.
        Drawable icon = ResourcesCompat.getDrawable(btnToggleView.getContext().getResources(), id, btnToggleView.getContext().getTheme());
        btnToggleView.setImageDrawable(icon);

    }

    public MutableLiveData<ViewMode> getViewModeLive() {
        return viewModeLive;
    }

    public MutableLiveData getSelectionLive() {
        return selectionLive;
    }

    /**
     * Flips LIST to GRID and GRID to LIST. Any other value, including null, leaves the mode
     * unchanged. The View argument is not read.
     */
    public void toggleViewMode(View v) {
        ViewMode v2 = (ViewMode) viewModeLive.getValue();
        if (v2 == ViewMode.LIST)
            viewModeLive.setValue(ViewMode.GRID);
        else if (v2 == ViewMode.GRID)
            viewModeLive.setValue(ViewMode.LIST);

    }
}
